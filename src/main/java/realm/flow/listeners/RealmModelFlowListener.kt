/*
 * Sends each RealmModel change into the producer while the producer is active. It sends a frozen
 * copy when flowFactory.a is true and the element unchanged otherwise.
 */
package realm.flow.listeners

import kotlinx.coroutines.isActive
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmObject
import io.realm.internal.coroutines.InternalFlowFactory
import kotlinx.coroutines.channels.ProducerScope

class RealmModelFlowListener(private val producer: ProducerScope<Any?>,
                             private val flowFactory: InternalFlowFactory): RealmChangeListener<RealmModel> {
    override fun onChange(element: RealmModel?) {
        if (producer.isActive) {
            if (flowFactory.a) {
                // The static RealmObject.freeze accepts any RealmModel. The `!!` makes a null
                // element throw only in this branch.
                producer.offer(RealmObject.freeze(element!!))
            } else {
                producer.offer(element)
            }
        }
    }
}
