/*
 * Declares a Realm library module that includes every model class in this library.
 */
package kr.pelnolia.keyboardsdk.ext.realm.module

import io.realm.annotations.RealmModule

@RealmModule(library = true, allClasses = true)
class RealmLibraryModule
