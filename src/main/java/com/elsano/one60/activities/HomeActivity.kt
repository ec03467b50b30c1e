/*
 * Builds the main screen: a toolbar whose menu opens four other screens, and a ViewPager of eight
 * pages tied to a TabLayout. The PAGES list drives both the pager adapter and the tab titles, so
 * its order is the tab order. The help icon view is looked up once in onCreate and exposed so the
 * pages can attach their own click behaviour to it.
 */
package com.elsano.one60.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import base.BaseActivity
import com.elsano.one60.R
import app.boost.ui.GameBoosterFragment
import app.boost.ui.GamesFragment
import app.boost.ui.HomeFragment
import app.boost.ui.RecordedVideosFragment
import com.google.android.material.tabs.TabLayout
import info.fragments.CameraInfoFragment
import info.fragments.CpuInfoFragment
import info.fragments.NetworkInfoFragment
import info.fragments.SensorListFragment
import java.io.File

/**
 * The home shell: a toolbar with a help icon and a tab for each page.
 */
class HomeActivity : BaseActivity() {

    /**
     * Set in onCreate. The info pages read it through BaseFragment, so it must not be read before
     * this activity's onCreate has run.
     */
    lateinit var tapTargetCommon: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        tapTargetCommon = findViewById<View>(R.id.tap_target_common)
        val pager = findViewById<ViewPager>(R.id.view_pager)
        pager.adapter = PagesAdapter(supportFragmentManager)
        // setupWithViewPager labels the tabs with the adapter's page titles, so the adapter is set
        // first.
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(pager)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.home_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // An unknown id returns straight from the function through super, so only the four listed
        // items start a screen.
        val screen = when (item.itemId) {
            R.id.action_app_manager -> AppManagerActivity::class.java
            R.id.action_security -> SecurityActivity::class.java
            R.id.action_app_usage -> AppUsageActivity::class.java
            R.id.action_settings -> SettingsActivity::class.java
            else -> return super.onOptionsItemSelected(item)
        }
        startActivity(Intent(this, screen))
        return true
    }

    /**
     * With BEHAVIOR_SET_USER_VISIBLE_HINT, the pager reports page visibility through
     * setUserVisibleHint instead of limiting each page's lifecycle to the shown page.
     */
    inner class PagesAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager, BEHAVIOR_SET_USER_VISIBLE_HINT) {
        override fun getCount() = PAGES.size
        /**
         * Each call runs the page's factory and returns a new fragment. FragmentPagerAdapter calls
         * getItem only when it has no fragment for that position yet.
         */
        override fun getItem(position: Int): Fragment = PAGES[position].second()
        override fun getPageTitle(position: Int): CharSequence = getString(PAGES[position].first)
    }

    /**
     * PAGES holds factories rather than fragments, so each pager request gets its own instance.
     */
    companion object {
        /** Deletes a recording. */
        @JvmStatic
        fun deleteRecording(file: File) {
            file.delete()
        }

        /** The pages in order: title and the fragment that shows it. */
        val PAGES: List<Pair<Int, () -> Fragment>> = listOf(
            R.string.title_home to { HomeFragment() },
            R.string.title_game_booster to { GameBoosterFragment() },
            R.string.title_recordings to { RecordedVideosFragment() },
            R.string.title_games to { GamesFragment() },
            R.string.title_cpu to { CpuInfoFragment() },
            R.string.title_network to { NetworkInfoFragment() },
            R.string.title_sensors to { SensorListFragment() },
            R.string.title_camera to { CameraInfoFragment() },
        )
    }
}
