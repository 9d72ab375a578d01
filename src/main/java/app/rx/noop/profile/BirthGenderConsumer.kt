/*
 * Passes the birth and gender held in an UpdateAgeGenderFragment2.UserBirthGender value on to the
 * activity's profile update.
 */
package app.rx.noop.profile

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.setting.profile.activity.UpdateAgeBirthActivity
import kr.pelnolia.playkeyboard.setting.profile.fragment.UpdateAgeGenderFragment2

class BirthGenderConsumer(private val activity: UpdateAgeBirthActivity) : Consumer<Any> {
    @Throws(Exception::class) override fun accept(o: Any) {
        // Any other value type throws here, before the update runs.
        val userBirthGender = o as UpdateAgeGenderFragment2.UserBirthGender
        userBirthGender.toString()
        activity.updateProfileBirth(userBirthGender.birth, userBirthGender.gender)
    }
}
