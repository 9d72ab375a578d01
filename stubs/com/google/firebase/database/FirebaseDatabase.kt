// Small working replacement for firebase-database (not in the offline repository): the instance and its root reference.
package com.google.firebase.database

class FirebaseDatabase private constructor() {
    val reference: DatabaseReference
        get() = DatabaseReference("")

    companion object {
        val values = LinkedHashMap<String, Any?>()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = FirebaseDatabase()
    }
}
