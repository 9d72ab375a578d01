/*
 * Consumer that ignores its value and appends its fixed action string to the shared retry list.
 */
package app.main.callbacks

import io.reactivex.functions.Consumer

class RetryQueueAppender(private val reRetryList: ArrayList<String>, private val action: String) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(o: Any) {
        reRetryList.add(action)
    }
}
