// Small working replacement for firebase-database (not in the offline repository): a location path in the database.
package com.google.firebase.database

class DatabaseReference(val path: String) {
    fun child(pathString: String): DatabaseReference = DatabaseReference("$path/$pathString")
}
