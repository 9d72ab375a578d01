/*
 * Makes daemon threads named CommonPool-worker-N, where N is the shared counter's next value, so a
 * counter starting at 0 names the first thread worker-1.
 */
package coroutines.threads

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class CommonPoolThreadFactory(private val threadCounter: AtomicInteger) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, "CommonPool-worker-${threadCounter.incrementAndGet()}")
        .also { it.isDaemon = true }
}
