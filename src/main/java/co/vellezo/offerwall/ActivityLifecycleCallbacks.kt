package co.vellezo.offerwall

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** On each resume the stored CPI packages that are now installed are reported again (see InstallReceiver). */
internal object ActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) { VellezoInternal.notifyInstalledPackages() }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
