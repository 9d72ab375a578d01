/*
 * Declares an empty class whose companion object has no members.
 */
package kr.pelnolia.playkeyboard.application

class DataMigrationToSDK {
    companion object
}
