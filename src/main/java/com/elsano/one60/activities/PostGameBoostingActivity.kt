/*
 * Shows the result screen after one game is boosted. The "name" extra is the package whose icon is
 * displayed and which the launch button opens, and "appName" is the label used in the heading and
 * the toast. onCreate first kills the background processes of non-system installed apps other than
 * this one. It then inflates activity_post_game_boost, finds every required child view by ID and
 * builds a PostBoostingBinding from them, so a missing view fails at once with its resource name.
 * Once the content is set, it wires the toolbar, loads the icon with Glide, requests a native ad
 * and sets up rating controls gated by the rateOne60 preferences.
 */
package com.elsano.one60.activities

import ads.AdLoader
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.ads.PostBoostingBinding
import base.BaseActivity
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.elsano.one60.R
import com.bumptech.glide.Glide
import listeners.GameRateClickListener
import listeners.RatingListener
import androidx.viewbinding.ViewBindings

class PostGameBoostingActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set once in onCreate; every later access unwraps it with !!, so it must not be read before
     * that.
     */
    var binding: PostBoostingBinding? = null
    /**
     * A missing "name" extra becomes the text "null", for which the icon lookup normally lands in
     * the catch below.
     */
    lateinit var pName : String

    override fun onSupportNavigateUp(): Boolean {
        Utils.handleBack()
        return super.onSupportNavigateUp()
    }

    /**
     * Acts only when the clicked view's ID is launch_btn; any other view registered with this
     * listener is ignored.
     */
    override fun onClick(view: View) {
        when(view.id){
            R.id.launch_btn -> {

                // Read at click time from the intent that started the activity; a missing extra
                // shows as "null boosted!".
                val game = intent.getStringExtra("appName")
                val finalText = "$game boosted!"

                // A Toast with a custom view, so the boosted game's name appears in the
                // custom_toast_for_boost layout.
                val toast = Toast(this)

                val layoutInflater = LayoutInflater.from(this)
                val inflatedView: View =
                    layoutInflater.inflate(R.layout.custom_toast_for_boost, null)
                toast.view = inflatedView
                val toastText = inflatedView.findViewById<TextView>(R.id.appName)
                toastText.text = finalText
                toast.duration = Toast.LENGTH_LONG
                toast.show()

                // Null when the package is not installed or has no launcher activity; then only
                // the toast appears.
                val launcherIntent: Intent? = packageManager.getLaunchIntentForPackage(pName)
                launcherIntent?.let { startActivity(it) }
                // Finishes whether or not the game was launched, so Back never returns to this
                // screen.
                finish()

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pName = intent.getStringExtra("name").toString()
        // Stays null when the package is not found, and that null is what Glide receives later.
        var icon : Drawable? = null

        try {
            icon = packageManager.getApplicationIcon(pName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // kill the background processes of all installed non-system apps

        Log.d("App Status","Started App Killing")

        val pm = packageManager
        val packages = pm.getInstalledApplications(0)
        val am =
            getSystemService(ACTIVITY_SERVICE) as ActivityManager

        // Same filter as the system-flag test above: system apps are skipped, and each other
        // package gets a kill request and a log line.
        for (packageInfo in packages) {
            if (packageInfo.flags and ApplicationInfo.FLAG_SYSTEM == 1) continue
            // Keeps this app's own package off the kill list.
            if (packageInfo.packageName == "com.elsano.one60") continue

            // kill this app
            am.killBackgroundProcesses(packageInfo.packageName)
            Log.d("App Status",packageInfo.packageName+" stopped")
        }

        // Inflated without a parent; setContentView attaches it later.
        val inflate = layoutInflater.inflate(R.layout.activity_post_game_boost,null,false)

        // bind the inflated layout; the first missing view aborts with its resource name
        val adBodyView = ViewBindings.findChildViewById<View>(inflate, R.id.ad_body) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.ad_body))
        val animationView = ViewBindings.findChildViewById<View>(inflate, R.id.animation_view) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.animation_view))
        val appIconView = ViewBindings.findChildViewById<View>(inflate, R.id.app_icon) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.app_icon))
        val rateUsButton = ViewBindings.findChildViewById<View>(inflate, R.id.btn_rate_us) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.btn_rate_us))
        val boostInfoCard = ViewBindings.findChildViewById<View>(inflate, R.id.card_boost_info) as CardView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.card_boost_info))
        val adFrame = ViewBindings.findChildViewById<View>(inflate, R.id.fl_adplaceholder) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.fl_adplaceholder))
        val launchButton = ViewBindings.findChildViewById<View>(inflate, R.id.launch_btn) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.launch_btn))
        val lottieLayout = ViewBindings.findChildViewById<View>(inflate, R.id.lottielayout) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.lottielayout))
        val scrollView = ViewBindings.findChildViewById<View>(inflate, R.id.nestedScrollView) as NestedScrollView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.nestedScrollView))
        val loadingAnimation = ViewBindings.findChildViewById<View>(inflate, R.id.pr_loading_bar) as LottieAnimationView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.pr_loading_bar))
        val ratingBarView = ViewBindings.findChildViewById<View>(inflate, R.id.rating_bar) as RatingBar?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.rating_bar))
        val toolbarView = ViewBindings.findChildViewById<View>(inflate, R.id.toolbar) as Toolbar?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.toolbar))
        val taskSuccessText = ViewBindings.findChildViewById<View>(inflate, R.id.tv_task_success) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.tv_task_success))
        val taskSuccessHeading = ViewBindings.findChildViewById<View>(inflate, R.id.tv_task_success_heading) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.tv_task_success_heading))

        // The arguments are positional, so their order must match the PostBoostingBinding
        // constructor. The cast needs the layout's root to be a ConstraintLayout, or it throws
        // ClassCastException.
        binding = PostBoostingBinding(
            inflate as ConstraintLayout, adBodyView, animationView, appIconView, rateUsButton,
            boostInfoCard, adFrame, launchButton, lottieLayout, scrollView, loadingAnimation,
            ratingBarView, toolbarView, taskSuccessText, taskSuccessHeading
        )
        val viewRoot = binding!!.root
        setContentView(viewRoot)

        // Slides the whole screen up from 1000 pixels below to a 1 pixel offset over 400 ms. With
        // a repeatCount of 0 it runs once, so the REVERSE mode never takes effect.
        val action = TranslateAnimation(0f, 0f, 1000f, 1f)
        action.interpolator = AccelerateDecelerateInterpolator()
        action.duration = 400
        action.repeatCount = 0
        action.repeatMode = Animation.REVERSE
        // start() only marks the start time; assigning it to the root view makes it play when that
        // view is next drawn.
        action.start()
        viewRoot.animation = action

        (binding!!.rateButton as MaterialButton).setOnClickListener(this)

        //////////////////////     Initiate Toolbar with back button     /////////////////////////////////

        setSupportActionBar(binding!!.toolbar as Toolbar)

        // Set up the toolbar
        (binding!!.toolbar as Toolbar).setNavigationIcon(R.drawable.ic_arrow_back_ios_24px)
        // Safe to unwrap here because setSupportActionBar has just installed the toolbar as the
        // action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // A missing extra gives the heading "null Optimized!".
        val name = intent.getStringExtra("appName")
        (binding!!.successHeading as TextView).text = "$name Optimized!"

        // Inflated without a parent for AdLoader to place inside the placeholder.
        val adView =
            layoutInflater.inflate(R.layout.ad_unified_mini, null) as CardView

        // The same fl_adplaceholder frame that was bound above, looked up again from the root.
        val adPlaceholder: FrameLayout = viewRoot.findViewById(R.id.fl_adplaceholder)

        // Glide loads the Drawable fetched in the try block and shows it cropped to a circle.
        val requestBuilder = Glide.with(this)
            .load(icon)
            .centerCrop()
            .circleCrop()

        requestBuilder.into(binding!!.secondaryIcon as AppCompatImageView)

        // Unlike PostBoostingActivity, which passes null here, this screen hands the rate button
        // to AdLoader as the final argument.
        AdLoader.loadNativeAd(
            this,
            adPlaceholder,
            binding!!.lottieView as LottieAnimationView,
            adView,
            "ca-app-pub-0000000000000000/0000000000",
            binding!!.rateButton as MaterialButton
        )

        //////////////////////     Initiate rating listeners     /////////////////////////////////

        val sharedPref: SharedPreferences =
            getSharedPreferences("rateOne60", Context.MODE_PRIVATE)

        // set start rating zero
        (binding!!.ratingBar as RatingBar).rating = 0F

        // set onclick listener toa selected rating view
        (binding!!.ratingBar as RatingBar).onRatingBarChangeListener = RatingListener(this)

        (binding!!.primaryButton as Button).setOnClickListener(GameRateClickListener(this, sharedPref))

        // The default of true means a fresh preferences file shows the card; it is hidden only
        // once is_first_time is stored as false.
        if (sharedPref.getBoolean("is_first_time", true)) {
            Log.d("TAG", "FIRST TIME")
            (binding!!.card as CardView).visibility = View.VISIBLE
        } else {
            (binding!!.card as CardView).visibility = View.GONE
        }

    }

}
