/*
 * Two Context extensions report device state: whether the screen counts as portrait, and whether
 * the active network has a cellular or Wi-Fi transport. Each reads system services anew on every
 * call and keeps no state.
 */
package kr.pelnolia.keyboardsdk.func.Check

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

fun Context.checkPortraitMode(): Boolean {
    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        return true
    }else if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        return false
    // Any other orientation, such as undefined, is treated as portrait.
    return true
}

fun Context.checkNetworkState(): Boolean{
    var result = false
    // Below API 23 this block is skipped, so the result stays false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
        val cm = getSystemService(ConnectivityManager::class.java)

        // 현재 활성화된 네트워크 정보 가져오기
        val currentNetwork = cm.activeNetwork ?: return false

        // 해당 네트워크의 Capabilities 가져오기
        val caps = cm.getNetworkCapabilities(currentNetwork)?: return false

        // A network whose only transport is another kind, such as Ethernet, yields false.
        result = when{
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            else -> false
        }
    }
    return result
}
