/*
 * Reacts to an FCM token fetch. On failure it only logs. On success it starts two network calls:
 * one sends the token and hands a successful response to FcmSendConsumer, and the other sends
 * whether the marketing topic is subscribed. Both calls run on the io scheduler, deliver results
 * on the main thread, and are added to the activity's autoDisposable.
 */
package app.main.callbacks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.debug.logger

class FcmTokenCompleteListener(private val activity: MainActivity): OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            logger.log("LoginActivity", "Fetching FCM registration token failed " + task.exception)
        } else {
            // The cast to non-null String throws if a successful task still has a null result.
            val token = task.result as String
            val tokenDisposable = RxNetworkHelper.getClient().setFcmToken(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FcmSendConsumer(activity), MainErrorConsumer.INSTANCE)
            activity.autoDisposable.add(tokenDisposable)

            // This call is independent of the token request above, so it does not wait for the
            // token to be sent or for that call to succeed.
            val consentDisposable = RxNetworkHelper.getClient().setMarketingConsent(activity.notificationService.getMarketingTopic().isSubscribed)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MainResponseConsumer.INSTANCE, MainThrowableConsumer.INSTANCE)
            activity.autoDisposable.add(consentDisposable)

        }
    }
}
