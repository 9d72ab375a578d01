/*
 * Consumer that ignores its value and dismisses the activity's progress dialog each time it is
 * called.
 */
package app.main.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.MainActivity

class LoadingHider(private val activity: MainActivity) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(o: Any) {
        activity.progressDialog.dismiss()
    }

}
