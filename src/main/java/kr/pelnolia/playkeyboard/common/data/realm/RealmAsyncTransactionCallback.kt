package kr.pelnolia.playkeyboard.common.data.realm

import io.realm.Realm

/**
 * Runs the given block with the passed realm as its receiver.
 */
class RealmAsyncTransactionCallback(private val block: Realm.() -> Unit) : (Realm) -> Unit {
    /**
     * Lets a lambda with a Realm receiver be passed where a plain (Realm) -> Unit is expected.
     */
    override operator fun invoke(realm: Realm) {
        realm.block()
    }
}
