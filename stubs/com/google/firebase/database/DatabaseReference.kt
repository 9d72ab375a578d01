// Small working replacement for firebase-database (not in the offline repository): a location path in the database;
// values set are kept in memory (FirebaseDatabase.values), keyed by their path.
package com.google.firebase.database

class DatabaseReference(val path: String) {
    fun child(pathString: String): DatabaseReference = DatabaseReference("$path/$pathString")

    fun push(): DatabaseReference = child("push-${FirebaseDatabase.values.size}")

    fun setValue(value: Any?) {
        FirebaseDatabase.values[path] = value
    }
}
