/*
 * Feeds Realm change notifications into a coroutine flow producer, and only while that producer is
 * active. When flowFactory.a is true it offers a frozen copy of the DynamicRealm given to the
 * constructor, not the element passed to onChange. Otherwise it offers that element as is,
 * including null.
 */
package realm.flow.listeners

import kotlinx.coroutines.isActive
import io.realm.DynamicRealm
import io.realm.RealmChangeListener
import io.realm.internal.coroutines.InternalFlowFactory
import kotlinx.coroutines.channels.ProducerScope

class DynamicRealmFlowListener(private val producer: ProducerScope<Any?>,
                               private val flowFactory: InternalFlowFactory,
                               private val dynamicRealm: DynamicRealm): RealmChangeListener<DynamicRealm>{
    override fun onChange(element: DynamicRealm?) {
        if (producer.isActive) {
            if (flowFactory.a) {
                producer.offer(dynamicRealm.freeze())
            } else {
                producer.offer(element)
            }
        }
    }
}
