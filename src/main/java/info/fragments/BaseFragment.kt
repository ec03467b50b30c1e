package info.fragments

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.elsano.one60.R
import com.elsano.one60.activities.HomeActivity

/**
 * Base of the device-info pages: the HomeActivity they are shown in and its help icon.
 */
open class BaseFragment : Fragment() {

    /**
     * requireActivity throws when the fragment is detached, and the cast fails outside
     * HomeActivity. Use this only while attached to HomeActivity.
     */
    val homeActivity: HomeActivity
        get() = requireActivity() as HomeActivity

    val tapTargetCommon: View
        get() = homeActivity.tapTargetCommon

    /** The help icon's listener: a short hint naming what the page shows. */
    class TapTargetClickListener(val fragment: BaseFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            // Any page not listed, the camera page included, gets the camera hint.
            val hint = when (fragment) {
                is CpuInfoFragment -> R.string.hint_cpu
                is NetworkInfoFragment -> R.string.hint_network
                is SensorListFragment -> R.string.hint_sensors
                else -> R.string.hint_camera
            }
            Toast.makeText(view.context, hint, Toast.LENGTH_SHORT).show()
        }
    }
}
