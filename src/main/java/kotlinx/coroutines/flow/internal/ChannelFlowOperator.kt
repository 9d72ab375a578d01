package kotlinx.coroutines.flow.internal


import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.JvmField

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements

/**
 * Operators that naturally work with channels can be implemented using this class.
 */
public abstract class ChannelFlowOperator<S, T>(
    @JvmField val upstream: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    abstract suspend fun flowCollect(collector: FlowCollector<T>)

    override suspend fun collect(collector: FlowCollector<T>) {
        /*
         * Fast path: when the fused context adds nothing to the collecting context, collect directly;
         * when it keeps the same dispatcher, collect in the new context without dispatching.
         */
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            val newContext = collectContext + this.context // Compute new context
            if (newContext == collectContext) {
                return flowCollect(collector)
            }
            // The same interceptor means the same dispatcher, so the context changes without a
            // dispatch. A different interceptor falls through to the channel path.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // Sending and no-op collectors are passed as they are; any other collector is
                // wrapped together with the caller's context.
                val safeCollector = if (collector is SendingCollector || collector is NopCollector) {
                    collector
                } else {
                    UndispatchedContextCollector(collector, collectContext)
                }
                return withContextUndispatched(newContext, safeCollector, threadContextElements(newContext),
                    { value: FlowCollector<T> -> flowCollect(value) })
            }
        }
        super.collect(collector)
    }

    override suspend fun collectTo(scope: ProducerScope<T>) {
        // Channel path: every upstream value is sent into the producer scope.
        flowCollect(SendingCollector(scope))
    }

    override fun toString(): String = "$upstream -> ${super.toString()}"
}
