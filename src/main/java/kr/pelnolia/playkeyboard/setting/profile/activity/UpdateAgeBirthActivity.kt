/*
 * Runs a three-step profile flow for age, birth date and gender by swapping fragments into one
 * container and reacting to what each step publishes. initView shows the first step and subscribes
 * to all three fragments' subjects at once, so the handlers exist before the later steps appear.
 * updateProfileBirth sends birth and gender as two chained requests. Every subscription goes into
 * the shared compositeDisposable, which onDestroy releases.
 */
package kr.pelnolia.playkeyboard.setting.profile.activity

import androidx.fragment.app.commit
import app.rx.noop.profile.Age14ResultConsumer
import app.rx.noop.profile.BirthGenderConsumer
import app.rx.noop.profile.BirthGenderRequestFunction
import app.rx.noop.profile.BirthUpdateConsumer
import app.rx.noop.profile.ConsentSyncFunction
import app.rx.noop.profile.MarketingAgreeConsumer
import app.rx.noop.profile.NotLoadingPredicate
import app.rx.noop.profile.UpdateAgeBirthErrorConsumer
import app.rx.noop.profile.UpdateAgeBirthErrorLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.notification.service.NotificationServiceImpl
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.databinding.ActivitySettingUpdateAgeBirthBinding
import kr.pelnolia.playkeyboard.setting.profile.fragment.UpdateAgeGenderFragment1
import kr.pelnolia.playkeyboard.setting.profile.fragment.UpdateAgeGenderFragment2
import kr.pelnolia.playkeyboard.setting.profile.fragment.UpdateAgeGenderFragment3
import kr.pelnolia.playkeyboard.util.UserUtil

class UpdateAgeBirthActivity :
    BaseBindActivity<ActivitySettingUpdateAgeBirthBinding>(R.layout.activity_setting_update_age_birth) {

    /**
     * Lazy, so each step is created once, and the same instance is both shown and subscribed to.
     */
    val fragment1: UpdateAgeGenderFragment1 by lazy { UpdateAgeGenderFragment1() }

    val fragment2: UpdateAgeGenderFragment2 by lazy { UpdateAgeGenderFragment2() }
    val fragment3: UpdateAgeGenderFragment3 by lazy { UpdateAgeGenderFragment3() }

    /**
     * updateProfileBirth checks this flag and drops a call while it is set.
     */
    var isSubmitting = false

    val notificationService: NotificationServiceImpl by lazy {
        NotificationServiceImpl(
            this
        )
    }


    companion object {
        const val defaultCode = 0
    }

    override fun getToolbarId(): Int = defaultCode

    // Back navigation is disabled on this screen
    override fun onBackPressed() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing ends every pending request and subject subscription started here, so no
        // handler runs against a destroyed activity.
        compositeDisposable.dispose()
    }

    override fun initView() {
        supportFragmentManager.commit {
            replace(kr.pelnolia.keyboardsdk.R.id.container, fragment1)
        }

        fragment1.ageSelectionSubject.subscribe(Age14ResultConsumer(this)).addTo(compositeDisposable)
        fragment2.birthGenderSubject.subscribe(BirthGenderConsumer(this)).addTo(compositeDisposable)

        // retry resubscribes after any error, so one failed sync does not stop later emissions
        // from the third step being handled.
        fragment3.subject
            .subscribeOn(Schedulers.io())
            .filter(NotLoadingPredicate(this))
            .flatMap(ConsentSyncFunction(this))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(MarketingAgreeConsumer(this))
            .doOnError(UpdateAgeBirthErrorLogger(this))
            .retry()
            .subscribe()
            .addTo(compositeDisposable)
    }

    fun updateProfileBirth(birth: String, gender: String) {
        if (isSubmitting) {
            return
        }
        val api = RxNetworkHelper.getClient()
        val id = UserUtil.userProfile.userId
        // The birth update runs first and the gender request is chained with flatMap, so the
        // success consumer runs only after both succeed, and it runs on the main thread.
        api.updateUserBirth(id, birth)
            .subscribeOn(Schedulers.io())
            .flatMap(BirthGenderRequestFunction(api, id, gender))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(BirthUpdateConsumer(this, birth, gender))
            .doOnError(UpdateAgeBirthErrorConsumer(this))
            .subscribe({ }, { })
            .addTo(compositeDisposable)
    }
}
