/*
 * Exposes Realm.getDefaultInstance() as a function object that callers invoke for a Realm.
 */
package kr.pelnolia.playkeyboard.application

import io.realm.Realm

object DefaultRealmProvider : () -> Realm {
    override fun invoke(): Realm = Realm.getDefaultInstance()
}
