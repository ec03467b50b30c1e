/*
 * Shows the onboarding layout until its one button is tapped. The tap records in the
 * "permitstorage" preferences that onboarding was seen, opens HomeActivity and finishes this
 * screen.
 */
package com.elsano.one60.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import base.BaseActivity
import com.elsano.one60.R

/**
 * Onboarding, shown once: "Get started" stores that it was seen and opens home.
 */
class GetStartedActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_started)
        findViewById<Button>(R.id.get_started).setOnClickListener {
            getSharedPreferences("permitstorage", Context.MODE_PRIVATE).edit()
                .putBoolean("is_first_time", false).apply()
            startActivity(Intent(this, HomeActivity::class.java))
            // Finishing removes onboarding from the back stack, so Back from home does not return
            // here.
            finish()
        }
    }
}
