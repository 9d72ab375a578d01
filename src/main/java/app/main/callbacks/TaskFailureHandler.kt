/*
 * Task failure listener that logs the exception and prints its stack trace, then still calls
 * handleAppStatus on the activity.
 */
package app.main.callbacks

import com.google.android.gms.tasks.OnFailureListener
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.common.func.debug.logger

class TaskFailureHandler(private val activity: MainActivity) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        logger.log(exception)
        exception.printStackTrace()
        activity.handleAppStatus()
    }
}
