/*
 * Declares a singleton object that has no members and no behaviour.
 */
package unnamed

object NinePatchBitmapFactory
