/*
 * Lists every sensor the SensorManager reports, with a headline count and a RecyclerView of name
 * and type pairs built through SensorAdapter. onCreateView finds the count TextView and the list.
 * onActivityCreated runs after it, queries the sensors once, sets the count text and binds the
 * adapter.
 */
package info.fragments

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsano.one60.R
import info.models.SensorItem
import sysinfo.SensorAdapter
import java.util.ArrayList

class SensorListFragment : BaseFragment() {

    var sensorRecyclerView: RecyclerView? = null
    var sensorCount: TextView? = null
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        tapTargetCommon.setOnClickListener(BaseFragment.TapTargetClickListener(this))
        // show sensors details
        sensorRecyclerView?.layoutManager = LinearLayoutManager(homeActivity)
        val sensorItems: ArrayList<SensorItem> = ArrayList()
        val sensorManager = homeActivity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // TYPE_ALL returns every sensor on the device, including several with the same type, so
        // type values can repeat in the list.
        val deviceSensors = sensorManager.getSensorList(Sensor.TYPE_ALL)
        // One sensor reads as "1 sensor supported", any other count in the plural.
        if (deviceSensors.size != 1) {
            sensorCount!!.text = deviceSensors.size.toString() + " sensors supported"
        } else {
            sensorCount!!.text = deviceSensors.size.toString() + " sensor supported"
        }
        for (sensor in deviceSensors) {
            val name = sensor.name
            // The type is kept as the platform's integer constant, such as the value of
            // Sensor.TYPE_ACCELEROMETER, not as a readable label.
            val type = sensor.type
            sensorItems.add(SensorItem(name, type))
        }
        val sensorAdapter = SensorAdapter(homeActivity, sensorItems)
        sensorRecyclerView?.adapter = sensorAdapter
    }

    /**
     * The empty body means visibility hints are ignored and the superclass version is not called.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {}
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val contextTheme: Context = ContextThemeWrapper(activity, R.style.AppTheme)
        val localInflater = inflater.cloneInContext(contextTheme)
        val view = localInflater.inflate(R.layout.fragment_sensors_categories, container, false)
        sensorCount = view.findViewById(R.id.txtTotel)
        sensorRecyclerView = view.findViewById(R.id.rv_sensors_list)
        return view
    }
}
