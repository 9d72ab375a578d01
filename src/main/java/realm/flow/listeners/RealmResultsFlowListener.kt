/*
 * Passes RealmResults changes into the flow producer while the producer is active. The results are
 * frozen first when flowFactory.a is true and passed live otherwise.
 */
package realm.flow.listeners

import kotlinx.coroutines.isActive
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults
import io.realm.internal.coroutines.InternalFlowFactory
import kotlinx.coroutines.channels.ProducerScope

class RealmResultsFlowListener(private val producer: ProducerScope<Any?>,
                               private val flowFactory: InternalFlowFactory): RealmChangeListener<RealmResults<RealmModel>> {
    override fun onChange(element: RealmResults<RealmModel>?) {
        if (producer.isActive) {
            if (flowFactory.a) {
                // A null element throws at the `!!` only here; the live branch would offer null.
                producer.offer(element!!.freeze())
            } else {
                producer.offer(element)
            }
        }
    }
}
