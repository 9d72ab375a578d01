/*
 * Routes a resolved Firebase pending dynamic link by the first segment of its path. Theme and
 * request paths go into dynamicLink, gift paths into giftLink and request paths also into
 * requestLink, all on the application instance; theme and request paths also set activity flags.
 * handleAppStatus then runs whether or not a link arrived.
 */
package app.main.callbacks

import android.net.Uri
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.application.PlayApplication

class DynamicLinkSuccessListener(private val activity: MainActivity): OnSuccessListener<PendingDynamicLinkData> {
    override fun onSuccess(data: PendingDynamicLinkData?) {
        // Get deep link from result (may be null if no link is found)
        var deepLink: Uri?
        if (data != null) {
            deepLink = data.link
            deepLink?.path?.let {
                PlayApplication.instance.apply {
                    // Splitting "/theme/x" on "/" gives ["", "theme", "x"], so index 1 is the
                    // first segment. An empty path yields null here, and any other segment matches
                    // no branch, so no state changes.
                    when (it.split("/").getOrNull(1)) {
                        "theme" -> {
                            dynamicLink = it
                            activity.isNuxUnsupported = true
                        }
                        "gift" -> {
                            giftLink = it
                        }
                        "request" -> {
                            dynamicLink = it
                            requestLink = it
                            activity.isFromThemeLink = true
                        }
                    }
                }
            }

            deepLink = data.link
            // The message is built but not logged
            "Dynamic Link = ${deepLink?.path}"
        }

        // This runs after both null data and unrecognized paths, so the app's status handling
        // never depends on a matching link.
        activity.handleAppStatus()
    }
}
