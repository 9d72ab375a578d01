/*
 * Returns a new, empty ArrayList<Any> on every call.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

class ItemListInitializer : Function0<Any> {
    override fun invoke(): Any {
        return ArrayList<Any>()
    }
}
