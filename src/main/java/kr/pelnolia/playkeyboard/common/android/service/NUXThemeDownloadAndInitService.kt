/*
 * Downloads and installs a theme in the background once a network becomes available. When that
 * finishes, it announces completion with a local broadcast and stops itself. onCreate builds the
 * download manager over a shared CompositeDisposable and shows a toast when offline.
 * onStartCommand registers networkCallback once, and onAvailable starts the download, whose
 * completion sends "is_theme_installed" and calls stopSelf. onDestroy clears the disposables and
 * unregisters the callback, so stopping the service ends both pending work and network listening.
 */
package kr.pelnolia.playkeyboard.common.android.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.IBinder

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import io.reactivex.disposables.CompositeDisposable

import kr.pelnolia.keyboardsdk.theme.ThemeDownloadInstallManager
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.keyboardsdk.util.Toaster

/**
 * 백그라운드 서비스
 * 테마 다운로드/설치/initialize 처리를 담당한다.
 *
 * 네트워크가 연결되면 테마를 다운로드/설치하고, 작업이 끝나면 브로드캐스트를 보낸 뒤 서비스를 종료한다.
 */
class NUXThemeDownloadAndInitService: Service(){
    /**
     * Assigned in onCreate, which Android runs before onStartCommand registers the callback, so
     * onAvailable always finds it initialized.
     */
    lateinit var downloadManager: ThemeDownloadInstallManager
    /**
     * Owned by this service and handed to the download manager. It is cleared in onDestroy to drop
     * any work still running.
     */
    val disposables = CompositeDisposable()

    /**
     * Keeps repeated start commands from registering networkCallback twice. It also keeps
     * onDestroy from unregistering a callback that was never registered, which would throw.
     */
    var isNetworkCallbackRegistered = false

    override fun onCreate() {
        super.onCreate()
        downloadManager = ThemeDownloadInstallManager(applicationContext, disposables)
        if(!RxNetworkHelper.isNetworkConnected())
            Toaster.toast(this, getString(R.string.no_response_message))

    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        if(isNetworkCallbackRegistered){
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.unregisterNetworkCallback(networkCallback)
            isNetworkCallbackRegistered = false
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The request accepts Wi-Fi, cellular, Bluetooth or Ethernet. If a matching network is
        // already up, onAvailable is delivered shortly after registration.
        if(!isNetworkCallbackRegistered){
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                    .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                    .build(), networkCallback)

            isNetworkCallbackRegistered = true
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    val networkCallback = object: ConnectivityManager.NetworkCallback(){
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // The lambda runs when download and install end. The broadcast goes out before
            // stopSelf, which leads to onDestroy cleaning up.
            downloadManager.performDownloadAndInstall("6", false){
                val intent = android.content.Intent("is_theme_installed")
                LocalBroadcastManager.getInstance(this@NUXThemeDownloadAndInitService).sendBroadcast(intent)
                stopSelf()
            }
        }
    }

    companion object {
        const val resultCode = 0
    }
}
