package kr.pelnolia.playkeyboard.common.data.realm

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.realm.Realm

/**
 * Runs transaction on the default Realm in one transaction, on the calling thread.
 */
fun realmTransaction(transaction: (Realm) -> Unit) {
    Realm.getDefaultInstance().use { it.executeTransaction { realm -> transaction(realm) } }
}

/**
 * Runs transaction on the default Realm asynchronously, then onSuccess or onError; disposing the
 * composite cancels a transaction that has not run yet.
 */
fun CompositeDisposable.realmTransactionAsync(
    transaction: (Realm) -> Unit,
    onSuccess: (() -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null
) {
    val realm = Realm.getDefaultInstance()
    val task = realm.executeTransactionAsync({ transaction(it) }, {
        realm.close()
        onSuccess?.invoke()
    }, {
        realm.close()
        onError?.invoke(it)
    })
    add(Disposables.fromAction {
        if (!realm.isClosed) {
            task.cancel()
            realm.close()
        }
    })
}
