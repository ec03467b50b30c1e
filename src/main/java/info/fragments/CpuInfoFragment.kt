/*
 * Builds a list of CPU details for display: the core count from the runtime, followed by each
 * "key: value" line of /proc/cpuinfo, bound through CpuFeatureAdapter to a RecyclerView.
 * onCreateView must run first, because it inflates the themed layout and stores recyclerView;
 * onActivityCreated then fills that view. After binding, it reads memory info and starts a Handler
 * loop that queries memory info again every 500 ms. onDestroyView clears that handler's queue, so
 * the loop ends with the view.
 */
package info.fragments

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsano.one60.R
import info.models.InfoItem
import sysinfo.CpuFeatureAdapter
import java.io.File
import java.util.Scanner

class CpuInfoFragment : BaseFragment() {

    /**
     * Set in onCreateView and null before that, hence the safe calls on it below.
     */
    var recyclerView: RecyclerView? = null
    var activityManager: ActivityManager? = null
    var memoryInfo: ActivityManager.MemoryInfo? = null
    /**
     * Kept in a field so onDestroyView can reach the handler that runs the repeating memory
     * runnable.
     */
    var memoryHandler: Handler? = null
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        tapTargetCommon.setOnClickListener(BaseFragment.TapTargetClickListener(this))

        // show cpu info using RecyclerView
        recyclerView?.layoutManager = LinearLayoutManager(homeActivity)

        // get cpu info
        var items = arrayListOf<InfoItem>()

        // cores
        items.add(InfoItem("No. of cores", Runtime.getRuntime().availableProcessors().toString()))

        // other items
        try {
            val scanner = Scanner(File("/proc/cpuinfo"))
            while (scanner.hasNextLine()) {
                val line = scanner.nextLine()
                // Splitting on colon plus space turns "processor\t: 0" into ["processor\t", "0"],
                // which trim to "processor" and "0". Lines without the separator, such as the
                // blank lines between processor blocks, give a single element and are skipped. If
                // a value itself holds ": ", only the text up to that second separator is kept.
                val results = line.split(": ")
                if (results.size > 1) items.add(
                        InfoItem(results[0].trim { it <= ' ' }, results[1].trim { it <= ' ' })
                )
            }
            scanner.close()
        } catch (ex: Exception) {
            // Any failure, such as the file being missing or unreadable, is only logged, and the
            // list keeps whatever was added before it, at least the core count.
            Log.e("getCpuInfoMap", Log.getStackTraceString(ex))
        }

        // bind
        val adapter = CpuFeatureAdapter(homeActivity, items)
        recyclerView?.adapter = adapter

        // memory info
        activityManager = homeActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        memoryInfo = ActivityManager.MemoryInfo()
        // This fills memoryInfo in place, and availMem and totalMem come back in bytes.
        activityManager?.getMemoryInfo(memoryInfo)
        val availableMegs = memoryInfo?.availMem
        val totalMegs = memoryInfo?.totalMem
        // The runnable reposts itself every 500 ms until onDestroyView removes it, so it stops
        // after this view is gone.
        val handler = Handler()
        memoryHandler = handler
        // The first run comes after 500 ms, and each run asks the system service for a fresh
        // MemoryInfo rather than reusing the fields.
        handler.postDelayed(object : Runnable {
            override fun run() {
                val tempMemInfo = ActivityManager.MemoryInfo() // fetch a new one
                val tempActivityManager = homeActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                tempActivityManager.getMemoryInfo(tempMemInfo)
                val tempAvailableMegs = tempMemInfo.availMem
                val totalMemInfo = ActivityManager.MemoryInfo()
                val totalActivityManager = homeActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                totalActivityManager.getMemoryInfo(totalMemInfo)
                val tempTotalMegs = totalMemInfo.totalMem
                handler.postDelayed(this, 500)
            }
        }, 500)
    }

    override fun onDestroyView() {
        // Passing null removes every pending callback and message on this handler, including the
        // self-reposting runnable, so no run happens after the view is destroyed.
        memoryHandler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * The empty body means visibility hints do nothing here, and the superclass version is not
     * called.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {}
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Wrapping the activity in AppTheme and cloning the inflater makes the layout inflate with
        // that theme, whatever theme the host uses.
        val contextThemeWrapper: Context = ContextThemeWrapper(activity, R.style.AppTheme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        val view = localInflater.inflate(R.layout.fragment_cpu, container, false)
        recyclerView = view.findViewById(R.id.rv_cpu_feature_list)
        return view
    }
}
