/*
 * Maps the active network to one integer code. No network, a network that isn't connected, or an
 * unlisted network type gives 0. Ethernet and Wi-Fi get their own codes, and a mobile network is
 * split further by its radio subtype into 2G to 5G.
 */
package com.td.common.tools

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

/**
 * OpenRTB connection type of the active network.
 */
@Suppress("DEPRECATION")
object ConnectionTypeHelper {
    /**
     * These are the codes returned. CELLULAR_UNKNOWN covers any mobile subtype that cellularType
     * does not list.
     */
    private const val UNKNOWN = 0
    private const val ETHERNET = 1
    private const val WIFI = 2
    private const val CELLULAR_UNKNOWN = 3
    private const val CELLULAR_2G = 4
    private const val CELLULAR_3G = 5
    private const val CELLULAR_4G = 6
    private const val CELLULAR_5G = 7

    @JvmStatic
    fun getConnectionType(context: Context): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = manager?.activeNetworkInfo
        // A network that exists but is still connecting counts as UNKNOWN, the same as having no
        // network.
        if (info == null || !info.isConnected) {
            return UNKNOWN
        }
        return when (info.type) {
            ConnectivityManager.TYPE_ETHERNET -> ETHERNET
            ConnectivityManager.TYPE_WIFI -> WIFI
            ConnectivityManager.TYPE_MOBILE -> cellularType(info.subtype)
            else -> UNKNOWN
        }
    }

    /**
     * Groups radio subtypes by generation. For example, NETWORK_TYPE_HSPA gives CELLULAR_3G (5),
     * and IWLAN is grouped with LTE as 4G.
     */
    private fun cellularType(subtype: Int): Int = when (subtype) {
        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
        TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> CELLULAR_2G
        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
        TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
        TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP,
        TelephonyManager.NETWORK_TYPE_TD_SCDMA -> CELLULAR_3G
        TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> CELLULAR_4G
        TelephonyManager.NETWORK_TYPE_NR -> CELLULAR_5G
        else -> CELLULAR_UNKNOWN
    }
}
