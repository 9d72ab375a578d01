/*
 * Forwards RealmList changes to an active flow producer. When u() is false, the producer is closed
 * and nothing is sent. Otherwise the list is frozen before offering if flowFactory.a is true, or
 * sent live if it is false.
 */
package realm.flow.listeners

import kotlinx.coroutines.isActive
import io.realm.RealmChangeListener
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.internal.coroutines.InternalFlowFactory
import kotlinx.coroutines.channels.ProducerScope

class RealmListFlowOfferListener(private val producer: ProducerScope<Any?>,
                                 private val flowFactory: InternalFlowFactory): RealmChangeListener<RealmList<RealmModel>> {
    override fun onChange(element: RealmList<RealmModel>?) {
        if (producer.isActive) {
            when {
                // A null element throws here at the `!!`, so neither the close branch nor an offer
                // branch is reached.
                !element!!.u() -> {
                    producer.close()
                }
                flowFactory.a -> {
                    producer.offer(element.freeze())
                }
                else -> {
                    producer.offer(element)
                }
            }
        }
    }
}
