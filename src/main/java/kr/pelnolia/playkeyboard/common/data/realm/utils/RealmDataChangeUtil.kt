package kr.pelnolia.playkeyboard.common.data.realm.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmModel
import io.realm.RealmResults

/**
 * Rebuilds nothing on its own; on ON_DESTROY of the given lifecycle it hands the stored listener
 * back to realmList.
 */
class RealmDataChangeUtil<T: RealmModel>(lifecycle : Lifecycle, val realmList: RealmResults<T>) : LifecycleObserver{

    var listener: OrderedRealmCollectionChangeListener<RealmResults<T>>? = null

    init {
        lifecycle.addObserver(this)
    }

    /**
     * Each call unregisters and replaces the previous listener, so only the latest one stays
     * registered. A null callback still yields a listener that ignores changes.
     */
    fun observeChanges(callback: ((RealmResults<T>) -> Unit)?) {
        listener?.let { if(realmList.isValid) realmList.removeChangeListener(it) }
        listener = OrderedRealmCollectionChangeListener { results, _ -> callback?.invoke(results) }
        // Registers the listener on the observed results
        realmList.addChangeListener(listener!!)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        // Nothing happens if observeChanges was never called.
        listener?.let {
            if(realmList.isValid)
                realmList.removeChangeListener(it)
        }
    }



}
