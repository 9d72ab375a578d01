/*
 * Routes the age check result on the birth-update screen: true swaps in the activity's second
 * fragment, and false saves the profile birth and gender as "child" directly.
 */
package app.rx.noop.profile

import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.setting.profile.activity.UpdateAgeBirthActivity
import kr.pelnolia.playkeyboard.setting.profile.fragment.UpdateAgeGenderFragment2

class Age14ResultConsumer(private val activity: UpdateAgeBirthActivity) : Consumer<Any> {
    @Throws(Exception::class) override fun accept(o: Any) {
        // A non-Boolean value throws a ClassCastException here.
        val isTeen = o as Boolean
        if (isTeen) {
            val record = activity.supportFragmentManager.beginTransaction()
            record.replace(R.id.container, activity.fragment2, null)
            record.commit()
        } else {
            activity.updateProfileBirth("child", "child")
        }
    }
}
