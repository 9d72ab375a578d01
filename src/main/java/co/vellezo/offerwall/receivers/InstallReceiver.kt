package co.vellezo.offerwall.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.vellezo.offerwall.data.source.local.InstallPackages

/** A newly added package that an install ad was waiting for is dropped from the waiting list and the ad list reloads. */
class InstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        intent.data?.schemeSpecificPart?.let { pkg ->
            if (InstallPackages.getPackages(context)?.contains(pkg) == true) onPackageInstalled(context, pkg)
        }
    }

    companion object {
        fun onPackageInstalled(context: Context, packageName: String) {
            InstallPackages.remove(context, packageName)
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("postback_complete"))
        }
    }
}
