/*
 * A no-argument callback whose invoke does nothing and returns Unit.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

internal object SendGiftSecondAction : () -> Unit {

    override fun invoke() {

    }
}
