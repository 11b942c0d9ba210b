package com.elnoro.fennetec

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.ui.BaseActivity
import app.ui.SplitterooClickListener
import com.elnoro.fennetec.databinding.ActivitySplitterooBinding

/** Presents the song-splitting companion app and opens its store page. */
class PRSplitterooActivity : BaseActivity() {

    lateinit var binding: ActivitySplitterooBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplitterooBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.getButton.setOnClickListener(SplitterooClickListener(this, 1))
        binding.splitterooIcon.setOnClickListener(SplitterooClickListener(this, 0))
        binding.backArrow.setOnClickListener(SplitterooClickListener(this, 2))
    }

    fun installSplitteroo() {
        // the companion's store id is not in the code: a placeholder
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.elnoro.splitteroo")))
    }
}
