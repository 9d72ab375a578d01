/*
 * An RxJava error consumer that removes every entry found in successList from the activity's
 * stored purchase retry list, saves the remainder back, and logs the throwable.
 */
package app.main.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.common.func.debug.logger

class CredentialCleanupConsumer(private val activity: MainActivity, private val successList: ArrayList<String>):
    Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // The `!!` throws if no retry list is stored. For example, a stored list [a, b, c] with
        // successList [b] saves [a, c].
        val retryList = activity.credentialPreference.purchaseRetryList!!
            .filterNot { successList.contains(it) }.toMutableList() as ArrayList<String>
        activity.credentialPreference.purchaseRetryList = ArrayList<String>().apply { addAll(retryList) }
        logger.log(t)
    }
}
