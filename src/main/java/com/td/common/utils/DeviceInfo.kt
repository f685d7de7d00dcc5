/*
 * Reads the device fields of a bid request from platform APIs on every call, with nothing cached.
 * The getters that can fail return an empty string or a fallback rather than throwing.
 */
package com.td.common.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.webkit.WebSettings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Locale

/**
 * Device values of a bid request, read from the running device.
 */
object DeviceInfo {
    /** The Play services advertising ID, empty when it can't be had. */
    fun getAdvertisingId(context: Context): String {
        // Any exception, including Play services being unavailable, is logged and turns into an
        // empty string.
        return try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
        } catch (e: Exception) {
            LogUtil.e("advertising id: $e")
            ""
        }
    }

    fun getUserAgent(context: Context): String {
        return try {
            WebSettings.getDefaultUserAgent(context)
        } catch (e: RuntimeException) {
            // When WebView can't give a user agent, the JVM's http.agent property is used, or an
            // empty string if that property is unset.
            System.getProperty("http.agent") ?: ""
        }
    }

    fun getCountry(context: Context): String = locale(context).country

    fun getLanguage(context: Context): String = locale(context).language

    fun getIp(): String = address { it is Inet4Address }

    fun getIpv6(): String = address { it is Inet6Address && !it.isLinkLocalAddress }

    fun isTablet(context: Context): Boolean {
        // Both LARGE and XLARGE screens count as tablets, because the masked size values rise with
        // screen size.
        val size = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    fun getMake(): String = Build.MANUFACTURER

    fun getModel(): String = Build.MODEL

    fun getOsVersion(): String = Build.VERSION.RELEASE

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getPpi(context: Context): Int = context.resources.displayMetrics.densityDpi

    fun getPixelRatio(context: Context): Float = context.resources.displayMetrics.density

    /** ANDROID_ID, empty when the device has none. */
    fun getDpid(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /**
     * Takes the first locale of the configuration's list; its country may be an empty string.
     */
    private fun locale(context: Context): Locale = context.resources.configuration.locales[0]

    /** The first address of an interface that is up, not loopback, and matches; empty when none does. */
    private fun address(matches: (InetAddress) -> Boolean): String {
        return try {
            // Interfaces are checked in enumeration order, so the first matching address wins.
            // substringBefore strips a scope suffix, so fe80::1%wlan0 becomes fe80::1.
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull(matches)?.hostAddress?.substringBefore('%') ?: ""
        } catch (e: java.net.SocketException) {
            ""
        }
    }
}
