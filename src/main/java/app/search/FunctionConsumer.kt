/*
 * Adapts a Kotlin lambda into an RxJava Consumer that forwards every item.
 */
package app.search

import io.reactivex.functions.Consumer

class FunctionConsumer(
    private val function: (Any) -> Unit
) : Consumer<Any> {
    override fun accept(t: Any) {
        function(t)
    }
}
