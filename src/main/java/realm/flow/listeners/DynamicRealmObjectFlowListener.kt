/*
 * While the producer is active, pushes each change of a DynamicRealmObject into it: a frozen copy
 * when flowFactory.a is true, otherwise the live element.
 */
package realm.flow.listeners

import kotlinx.coroutines.isActive
import io.realm.DynamicRealmObject
import io.realm.RealmChangeListener
import io.realm.internal.coroutines.InternalFlowFactory
import kotlinx.coroutines.channels.ProducerScope

class DynamicRealmObjectFlowListener(private val producer: ProducerScope<Any?>,
                                     private val flowFactory: InternalFlowFactory): RealmChangeListener<DynamicRealmObject> {
    override fun onChange(element: DynamicRealmObject?) {
        if (producer.isActive) {
            if (flowFactory.a) {
                // The `!!` means a null element throws only in this frozen branch, while the other
                // branch offers null unchanged.
                producer.offer(element!!.freeze())
            } else {
                producer.offer(element)
            }
        }
    }
}
