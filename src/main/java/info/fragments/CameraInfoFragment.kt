/*
 * A device-info page listing camera details. onCreateView inflates the layout with the app theme
 * and keeps the list view. onActivityCreated, which runs after it, points the shared help icon at
 * this page, queries every camera through CameraManager, turns each camera into name and value
 * rows and hands them to CameraFeatureAdapter.
 */
package info.fragments

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsano.one60.R
import info.models.InfoItem
import sysinfo.CameraFeatureAdapter

/**
 * Lists each camera's facing, flash, sensor orientation and largest output size.
 */
class CameraInfoFragment : BaseFragment() {

    var recyclerView: RecyclerView? = null

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // The help icon holds one listener, so whichever info page set it last decides which hint
        // it shows.
        tapTargetCommon.setOnClickListener(BaseFragment.TapTargetClickListener(this))
        recyclerView?.layoutManager = LinearLayoutManager(homeActivity)

        // Rows are grouped per camera, in the order cameraIdList returns the ids.
        val items = arrayListOf<InfoItem>()
        val cameraManager = homeActivity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        for (id in cameraManager.cameraIdList) {
            val characteristics = cameraManager.getCameraCharacteristics(id)
            // A missing facing value also falls into the else branch, not only a true external
            // lens.
            val facing = when (characteristics.get(CameraCharacteristics.LENS_FACING)) {
                CameraCharacteristics.LENS_FACING_FRONT -> "Front"
                CameraCharacteristics.LENS_FACING_BACK -> "Back"
                else -> "External"
            }
            items.add(InfoItem("Camera $id facing", facing))
            // A missing flash value counts as No, since only true passes the equality test.
            val flash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            items.add(InfoItem("Camera $id flash", if (flash) "Yes" else "No"))
            // A missing orientation shows as 0°.
            items.add(InfoItem("Camera $id sensor orientation",
                    "${characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0}°"))
            val sizes = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                    ?.getOutputSizes(ImageFormat.JPEG)
            // The area is computed as a Long so width times height cannot overflow an Int.
            // Example: 4032x3024 (12,192,768) beats 4000x3000 (12,000,000).
            val largest = sizes?.maxByOrNull { it.width.toLong() * it.height }
            // With no configuration map or no JPEG sizes, the camera gets no size row.
            if (largest != null) items.add(InfoItem("Camera $id largest size", "${largest.width}x${largest.height}"))
        }
        recyclerView?.adapter = CameraFeatureAdapter(homeActivity, items)
    }

    /**
     * Visibility hints from the pager are ignored.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {}
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Cloning the inflater with a ContextThemeWrapper inflates this layout under AppTheme,
        // whatever the host's theme.
        val localInflater = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.AppTheme))
        val view = localInflater.inflate(R.layout.fragment_camera, container, false)
        // Kept for onActivityCreated; the nullable type lets the safe calls there do nothing when
        // there is no view.
        recyclerView = view.findViewById(R.id.rv_camera_feature_list)
        return view
    }
}
