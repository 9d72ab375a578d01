package app.main.callbacks

import io.reactivex.functions.Consumer

/**
 * On any error, queues the action for retry; the throwable is ignored.
 */
class RetryListAddConsumer(
    private val retryList: ArrayList<String>,
    private val action: String
) : Consumer<Throwable> {
    // A failed request keeps its action for the next retry.
    override fun accept(t: Throwable) {
        retryList.add(action)
    }
}
