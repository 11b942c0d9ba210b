/*
 * Binds a fixed list of ergonomic layout options to RecyclerView rows. A row is highlighted when
 * its text equals JaltaRexHolder.ergonomicLayout and standardLayout joined by a space. Tapping any
 * row except the last splits its text on spaces and stores the first two words in JaltaRexHolder
 * and UserDefaults. It then posts didChangeErgonomy and rebinds every row, so the highlight
 * follows the choice.
 */
package com.elnoro.fennetec.Windowing.ergonomics

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fennetec.audio.JaltaRexHolder
import app.ui.UiEvent
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.NotificationCenter
import com.elnoro.fennetec.R
import com.elnoro.fennetec.UserDefaults
import com.elnoro.fennetec.databinding.CellErgonomicsBinding

class PRErgonomicsAdapter(val context: Context) : RecyclerView.Adapter<PRErgonomicsAdapter.PRViewHolder>() {

    /**
     * Every entry except the last needs at least two space-separated words, because the click
     * handler reads index 1. For example, "ergonomic standardmod" gives layout ergonomic and
     * variant standardmod.
     */
    val ergonomicsOptions = listOf<String>("ergonomic standard", "ergonomic standardmod", "realistic standard", "ergonomic variant1", "more coming soon!")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PRViewHolder {
        val binding = CellErgonomicsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PRViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PRViewHolder, position: Int) {
        val menuItemName = ergonomicsOptions[position]
        holder.ergonomicsLabel.text = menuItemName

        val viewColor = if(menuItemName == JaltaRexHolder.ergonomicLayout + " " + JaltaRexHolder.standardLayout) R.color.colorAccent else R.color.colorMenuTab
        holder.itemView.setBackgroundColor(MyApp.appContext.getColor(viewColor))


        holder.itemView.setOnClickListener{
            // the last entry is only a placeholder
            if(position == ergonomicsOptions.size-1)return@setOnClickListener

            val modeAndVariant = menuItemName.split(" ")

            JaltaRexHolder.ergonomicLayout = modeAndVariant.first()
            JaltaRexHolder.standardLayout = modeAndVariant[1]
            UserDefaults.setString(modeAndVariant.first(), "userJaltarexPositionMode")
            UserDefaults.setString(modeAndVariant[1], "userJaltarexPositionModeVariant")
            NotificationCenter.post(MyApp.appContext, UiEvent.didChangeErgonomy)
            // Rebinds all rows so the previous choice loses colorAccent and the new one gains it.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return ergonomicsOptions.size
    }

    class PRViewHolder(binding: CellErgonomicsBinding) : RecyclerView.ViewHolder(binding.root){
        val ergonomicsLabel: TextView = binding.textView1
    }
}
