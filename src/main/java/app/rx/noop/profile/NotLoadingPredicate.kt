/*
 * Passes a value only while UpdateAgeBirthActivity is not submitting, ignoring the value itself; a
 * true isSubmitting blocks everything.
 */
package app.rx.noop.profile

import io.reactivex.functions.Predicate
import kr.pelnolia.playkeyboard.setting.profile.activity.UpdateAgeBirthActivity

class NotLoadingPredicate(private val activity: UpdateAgeBirthActivity) :
    Predicate<Boolean> {
    @Throws(Exception::class)
    override fun test(aBoolean: Boolean): Boolean {
        return !activity.isSubmitting
    }
}
