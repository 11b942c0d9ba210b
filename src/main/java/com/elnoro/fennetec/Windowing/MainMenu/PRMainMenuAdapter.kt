/*
 * Supplies the main menu rows to a RecyclerView from a fixed list of eleven labels, most of them
 * localized strings read through MyApp.appContext, and binds each row's label by its position. A
 * tap on a row switches on that same position and either calls a windowingManager handler or calls
 * a helper here that builds an intent to share the app or open a social page. The order of
 * mainMenuItems and the branches of the when must stay in step, or taps run the wrong action. The
 * constructor's context is used only for sharing; the social links use the tapped row's view
 * context.
 */
package com.elnoro.fennetec.Windowing.MainMenu

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.R
import com.elnoro.fennetec.UserDefaults
import com.elnoro.fennetec.Windowing.windowingManager
import com.elnoro.fennetec.databinding.CellMainMenuBinding
import com.elnoro.fennetec.managers.adManager

class PRMainMenuAdapter(
		val context: Context?,
		val activity: Activity
) : RecyclerView.Adapter<PRMainMenuAdapter.PRViewHolder>() {

	/**
	 * Index i here is the position the click handler matches, so the Store label at 0 runs
	 * handleDidTapStore and the MIDI label at 10 runs handleDidTapMIDISettings.
	 */
	val mainMenuItems = listOf(
			MyApp.appContext.getString(R.string.Store),
			MyApp.appContext.getString(R.string.Ergonomy),
			MyApp.appContext.getString(R.string.Rate_us),
			MyApp.appContext.getString(R.string.Settings),
			"Instagram",
			"YouTube",
			MyApp.appContext.getString(R.string.Share_DK_with_friends),
			"Facebook",
			MyApp.appContext.getString(R.string.About),
			MyApp.appContext.getString(R.string.Phone_Details),
			MyApp.appContext.getString(R.string.MIDI_Settings)
	)

	class PRViewHolder(binding: CellMainMenuBinding) : RecyclerView.ViewHolder(binding.root) {
		val mainMenuItemLabel: TextView = binding.textView1
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PRViewHolder {
		// Passing false for attachToRoot lets RecyclerView attach the row itself, while the layout
		// params still come from parent.
		val binding = CellMainMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return PRViewHolder(binding)
	}

	override fun onBindViewHolder(holder: PRViewHolder, position: Int) {
		val mainMenuItem = mainMenuItems[position]
		holder.mainMenuItemLabel.text = mainMenuItem

		// The listener captures the position of this bind, so a recycled row gets a new listener
		// each time it is bound again.
		holder.itemView.setOnClickListener {
			// Positions 0 to 10 follow mainMenuItems; any other position does nothing.
			when (position) {
				0  -> {
					/* Store */
					windowingManager.handleDidTapStore()
				}
				1 -> {
					/* Ergonomy */
					windowingManager.handleErgonomicsTap()
				}
				2 -> {
					/* Rate this app on play store */
					if (!adManager.hasCalledFullScreenAd) {
						windowingManager.handleMainMenuTopBarTap()
						windowingManager.showReview()

						// The flag is stored once showReview has been called, whatever the user
						// then does in the review flow.
						UserDefaults.setBool(true, "userHasReviewed")
					}
				}
				3 -> {
					/* Settings */
					windowingManager.handleDidTapSettings()
				}
				4 -> {
					/* Instagram Feed */
					goToInstagram(holder.itemView.context)
				}
				5 -> {
					/* YouTube */
					goToYoutube(holder.itemView.context)
				}
				6 -> {
					/* Share with friends */
					shareWithAFriend(context)
				}
				7 -> {
					/* Go to facebook */
					goToFacebook(holder.itemView.context)
				}
				8 -> {
					/* About */
					windowingManager.handleDidTapAbout()
				}
				9 -> {
					/* Phone Details */
					windowingManager.handleDidTapPhoneDetails()
				}
				10 -> {
					/* MIDI settings */
					windowingManager.handleDidTapMIDISettings()
				}
			}
		}
	}

	/**
	 * A null context skips the chooser without error, and any exception from building or starting
	 * the intent is logged and swallowed.
	 */
	fun shareWithAFriend(context: Context?) {
		try {
			val shareIntent = Intent(Intent.ACTION_SEND)
			shareIntent.type = "text/plain"
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check this app out!")
			val shareMessage = "\nHey, this app is insane! Check it out and let me know what you think\n\nhttps://play.google.com/store/apps/details?id=com.example.fennetec\n\n"
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
			context?.startActivity(Intent.createChooser(shareIntent, "choose one"))
		} catch (e: Exception) {
			Log.d("pwd DK", "pwd error: $e")
		}
	}

	fun goToYoutube(context: Context?) {
		val intentUri: Uri = Uri.parse("https://www.youtube.com/watch?v=EXAMPLE_VIDEO&list=EXAMPLE_PLAYLIST&index=2&ab_channel=ExampleChannel")
		val intent = Intent(Intent.ACTION_VIEW, intentUri)

		// With no app to handle the URL, ActivityNotFoundException is caught and ignored, so the
		// tap does nothing.
		try {
			context?.startActivity(intent)
		} catch (e: ActivityNotFoundException) {
		}
	}

	fun goToInstagram(context: Context?) {
		val feedId = "https://instagram.com/_u/example_profile"
		val webLink = "https://instagram.com/example_profile"
		val uri = Uri.parse(feedId)
		val webUri = Uri.parse("$webLink")

		try {
			// When a launch intent exists for this package, it is turned into a VIEW of the
			// profile URI; otherwise a browsable web intent starts only if resolveActivity finds a
			// handler.
			val app = context?.packageManager?.getLaunchIntentForPackage("com.instagram.android1")
			Log.d("pwd DK", "pwd instagram appIntent $app")
			if (app != null) {
				app.action = Intent.ACTION_VIEW
				app.setData(uri)
				context?.startActivity(app)
			} else {
				val intent = Intent(Intent.ACTION_VIEW, webUri).addCategory(Intent.CATEGORY_BROWSABLE)
				val componentName = context?.packageManager?.let { intent.resolveActivity(it) }
				if (componentName != null && context != null) {
					context.startActivity(intent)
				}
			}
		} catch (e: PackageManager.NameNotFoundException) {
			Log.d("pwd DK", "pwd instagram not available = $e")
			// This fallback starts the web URI without a resolveActivity check.
			val intent = Intent(Intent.ACTION_VIEW, webUri)
			context?.startActivity(intent)
		}
	}

	fun goToFacebook(context: Context?) {
		val feedId = "000000000000000"
		val webLink = "https://www.facebook.com/example_profile"
		val uri = Uri.parse("fb://page/$feedId")
		val webUri = Uri.parse(webLink)

		try {
			// getPackageInfo throws NameNotFoundException when the package is missing, which sends
			// control to the catch.
			context?.packageManager?.getPackageInfo("com.facebook.katana1", 0)
			Intent(Intent.ACTION_VIEW, uri)
		} catch (e: java.lang.Exception) {
			// No, FB app not installed. Open FB page in a browser
			Log.d("pwd DK", "pwd facebook not available = $e")
			val intent = Intent(Intent.ACTION_VIEW, webUri).addCategory(Intent.CATEGORY_BROWSABLE)

			// The browser page opens only when some activity resolves the intent and the context
			// is not null.
			val componentName = context?.packageManager?.let { intent.resolveActivity(it) }

			if (componentName != null && context != null) {
				context.startActivity(intent)
			}
		}
	}

	override fun getItemCount() = mainMenuItems.size
}
