package com.elnoro.fennetec

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.ui.BaseActivity
import app.ui.WelcomeStepTask
import com.elnoro.fennetec.databinding.ActivityWelcomeBinding
import com.elnoro.fennetec.managers.deviceManager

/** The launch screen: moves on to MainActivity, or lets the user choose how to render the kit when 3D is blocked. */
class PRWelcomeActivity : BaseActivity() {

    lateinit var binding: ActivityWelcomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WelcomeStepTask(this, 3).run()
    }

    override fun onStart() {
        super.onStart()
        // step 0 opens MainActivity, step 1 shows the render choices
        Handler(Looper.getMainLooper()).postDelayed(WelcomeStepTask(this, if (deviceManager.block3DView) 1 else 0), 1000)
    }
}
