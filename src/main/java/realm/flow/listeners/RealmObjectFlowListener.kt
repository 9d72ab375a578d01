/*
 * While the producer is active, each change notification yields a value. When flowFactory.a is
 * true, that value is a frozen copy of the Realm given to the constructor and not the element
 * argument. Otherwise the element is offered as is.
 */
package realm.flow.listeners

import kotlinx.coroutines.isActive
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.internal.coroutines.InternalFlowFactory
import kotlinx.coroutines.channels.ProducerScope

class RealmObjectFlowListener(private val producer: ProducerScope<Any?>,
                              private val flowFactory: InternalFlowFactory,
                              private val realm: Realm): RealmChangeListener<Realm> {
    override fun onChange(element: Realm?) {
        if (producer.isActive) {
            if (flowFactory.a) {
                producer.offer(realm.freeze())
            } else {
                producer.offer(element)
            }
        }
    }
}
