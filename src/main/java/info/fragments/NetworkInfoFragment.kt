/*
 * Shows the device's connection state, IP address, network type, SSID and link speed in six
 * TextViews. onCreateView binds those fields, and onActivityCreated, which runs after it, fills
 * them from ConnectivityManager, from NetworkTypeUtil and, on Wi-Fi, from WifiManager. Each field
 * is null-checked before it is written, so a layout missing one of the ids just leaves that value
 * out.
 */
package info.fragments

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elsano.one60.R
import util.NetworkTypeUtil
import java.net.NetworkInterface
import java.util.Collections

class NetworkInfoFragment : BaseFragment() {
    var connectionStatus: TextView? = null
    var dataType: TextView? = null
    var networkType: TextView? = null
    var ipAddress: TextView? = null
    var ssid: TextView? = null
    var linkSpeed: TextView? = null
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        tapTargetCommon.setOnClickListener(BaseFragment.TapTargetClickListener(this))
        val connectivityManager = homeActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A non-null active network counts as connected, and only then is an IP address looked up;
        // otherwise the address shows the unavailable text.
        if (connectivityManager.activeNetworkInfo != null) {
            if (connectionStatus != null) {
                connectionStatus!!.text = getString(R.string.connect)
            }
            if (ipAddress != null) {
                ipAddress!!.text = findIpAddress()
            }
        } else {
            if (connectionStatus != null) {
                connectionStatus!!.text = getString(R.string.disconnect)
            }
            if (ipAddress != null) {
                ipAddress!!.text = getString(R.string.unavailable)
            }
        }
        // NetworkTypeUtil's result is compared with localized string resources, so a branch is
        // taken only when it returns exactly the wifi or network text. When the first test fails,
        // getNetworkType is called a second time for the next comparison.
        if (NetworkTypeUtil.getNetworkType(homeActivity) == getString(R.string.wifi)) {
            val wifiManager = homeActivity.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            if (dataType != null) {
                dataType!!.text = getString(R.string.wifi)
            }
            if (networkType != null) {
                networkType!!.text = getString(R.string.wifi)
            }
            if (ssid != null) {
                // The SSID is shown as WifiInfo returns it, which can include surrounding double
                // quotes.
                ssid!!.text = wifiInfo.ssid
            }
            if (linkSpeed != null) {
                // linkSpeed is an Int in Mbps, so 72 becomes "72" followed directly by the mbps
                // string.
                linkSpeed!!.text = wifiInfo.linkSpeed.toString() + getString(R.string.mbps)
            }
        } else if (NetworkTypeUtil.getNetworkType(homeActivity) == getString(R.string.network)) {
            if (dataType != null) {
                dataType!!.text = getString(R.string.network)
            }
            if (networkType != null) {
                networkType!!.text = getString(R.string.network)
            }
            if (ssid != null) {
                ssid!!.text = getString(R.string.unavailable)
            }
            if (linkSpeed != null) {
                linkSpeed!!.text = getString(R.string.unavailable)
            }
        } else {
            if (dataType != null) {
                dataType!!.text = getString(R.string.unavailable)
            }
            if (networkType != null) {
                networkType!!.text = getString(R.string.unavailable)
            }
        }
    }

    // first non-loopback IPv4 address, or an empty string
    private fun findIpAddress(): String {
        try {
            // Interfaces and addresses are walked in enumeration order and the first match wins,
            // so with several interfaces up the result depends on that order.
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (isIPv4) return sAddr
                    }
                }
            }
        } catch (ex: Exception) {
            // Any exception, including a failure to enumerate interfaces, is printed and falls
            // through to the empty-string result.
            ex.printStackTrace()
        }
        return ""
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {}
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val contextThemeWrapper: Context = ContextThemeWrapper(activity, R.style.AppTheme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        val view = localInflater.inflate(R.layout.fragment_network, container, false)
        // An id that is not found in the layout gives null, which onActivityCreated tolerates.
        connectionStatus = view.findViewById(R.id.tv_connection_status)
        dataType = view.findViewById(R.id.tv_data_type)
        networkType = view.findViewById(R.id.tv_network_type)
        ipAddress = view.findViewById(R.id.tv_ip_address)
        ssid = view.findViewById(R.id.tv_ssid)
        linkSpeed = view.findViewById(R.id.tv_link_speed)
        return view
    }
}
