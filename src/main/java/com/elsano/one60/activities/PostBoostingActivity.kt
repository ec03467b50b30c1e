/*
 * Shows the result screen after a boost: the "head" extra names the finished task in both success
 * texts, a one-column list offers follow-up features, and a rating bar plus rate button collect
 * feedback. onCreate builds everything in one pass. It then kills the background processes of
 * installed non-system apps and asks AdLoader to fill the ad placeholder, handing it the Lottie
 * view and a freshly inflated ad card. Menu taps come back through onMenuItemClick, whose
 * positions follow the order in which items are added to boostItems.
 */
package com.elsano.one60.activities

import adapters.OptimizeMenuAdapter
import ads.AdLoader
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.PostBoostingBinding
import base.BaseActivity
import com.airbnb.lottie.LottieAnimationView
import com.elsano.one60.R
import listeners.RateClickListener
import listeners.RatingListener
import models.FeatureItem

class PostBoostingActivity : BaseActivity(), OptimizeMenuAdapter.OnMenuItemClickListener {

    /**
     * Assigned at the start of onCreate, before any other use, so lateinit never throws here.
     */
    lateinit var binding: PostBoostingBinding
    /**
     * Its order fixes the positions that onMenuItemClick switches on: 0 is Manage Apps and 1 is
     * Optimize Battery.
     */
    var boostItems : ArrayList<FeatureItem>? = null

    override fun onSupportNavigateUp(): Boolean {
        Utils.handleBack()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The same preferences object goes to RateClickListener, and its is_first_time flag
        // decides below whether the primary card is shown.
        val sharedPref: SharedPreferences =
            getSharedPreferences("rateOne60", Context.MODE_PRIVATE)

        binding = PostBoostingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val menuRecyclerView = findViewById<RecyclerView>(R.id.optimize_menu_rv)
        // A missing extra is printed by the string template as "null", e.g. "Woah!! null
        // Successfully".
        val head = intent.getStringExtra("head")
        (binding.successText as TextView).text = "Woah!! $head Successfully"
        (binding.successHeading as TextView).text = head

        boostItems = ArrayList()

        boostItems!!.add(FeatureItem(R.drawable.ic_delete_black_24dp,
            "Manage Apps", "Uninstall unused apps to free memory"))
        boostItems!!.add(FeatureItem(R.drawable.ic_smartbattery,
            "Optimize Battery", "Improve battery life."))

        // A span count of 1 lays the feature cards out as a single vertical column.
        menuRecyclerView.layoutManager = GridLayoutManager(this, 1)
        val menuAdapter = OptimizeMenuAdapter(this, boostItems)
        // Routes item taps back to onMenuItemClick on this activity.
        menuAdapter.listener = this
        menuRecyclerView.adapter = menuAdapter

        (binding.ratingBar as RatingBar).rating = 0F
        (binding.ratingBar as RatingBar).onRatingBarChangeListener = RatingListener(this)
        (binding.secondaryIcon as Button).setOnClickListener(RateClickListener(this, sharedPref))

        // The default of true means a missing key counts as first time, so the card stays visible
        // until something stores false.
        if (sharedPref.getBoolean("is_first_time", true)) {
            Log.d("TAG", "FIRST TIME")
            (binding.primaryButton as CardView).visibility = View.VISIBLE
        } else {
            (binding.primaryButton as CardView).visibility = View.GONE
        }

        val toolbar: Toolbar = binding.toolbar as Toolbar
        setSupportActionBar(toolbar)

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_ios_24px)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        ////////////////////////////////////////////// Boosting Animation ///////////////////////////////////////////////
        val actionPerformed = TranslateAnimation(0f, 0f, 800f, 0f)
        actionPerformed.interpolator = AccelerateDecelerateInterpolator()
        actionPerformed.repeatCount = 0
        actionPerformed.duration = 500 // animation duration

        // kill the background processes of all installed non-system apps
        val pm = packageManager
        // Flags of 0 request the plain ApplicationInfo of every installed package.
        val packages = pm.getInstalledApplications(0)
        val am =
            getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (packageInfo in packages) {
            // Infix "and" binds tighter than "==", and FLAG_SYSTEM is the lowest bit, so this
            // equals 1 exactly when the system flag is set.
            if (packageInfo.flags and ApplicationInfo.FLAG_SYSTEM == 1) continue
            // Only a package whose name is exactly "mypackage" is excluded by name.
            if (packageInfo.packageName == "mypackage") continue
            // kill this app
            am.killBackgroundProcesses(packageInfo.packageName)
        }

        // Inflated without a parent so that AdLoader can place it inside the placeholder itself.
        val adView =
            layoutInflater.inflate(R.layout.ad_unified_mini, null) as CardView
        val adPlaceholder: FrameLayout = binding.root.findViewById(R.id.fl_adplaceholder)

        AdLoader.loadNativeAd(
            this,
            adPlaceholder,
            binding.lottieView as LottieAnimationView,
            adView,
            "ca-app-pub-0000000000000000/0000000000",
            null
        )
    }

    override fun onDestroy() {
        finish()
        super.onDestroy()
    }

    /**
     * Positions other than 0 and 1 fall through the when and do nothing.
     */
    override fun onMenuItemClick(itemPosition: Int) {
        val intent: Intent
        when (itemPosition) {
            0 -> {
                intent = Intent(this, AppManagerActivity::class.java)
                startActivity(intent)
            }
            1 -> {
                // Without write-settings access, the user is sent to the system screen where it
                // can be granted instead of to the battery screen.
                if (Settings.System.canWrite(applicationContext)) {
                    intent = Intent(this, BatteryOptimizeActivity::class.java)
                } else {
                    intent = Intent()
                    // The package URI makes the settings screen open on this app's own entry.
                    intent.data = Uri.parse("package:com.elsano.one60")
                    intent.action = Settings.ACTION_MANAGE_WRITE_SETTINGS
                }
                startActivity(intent)
                // Only this branch closes the screen; after Manage Apps, Back returns here.
                finish()
            }
        }
    }

}
