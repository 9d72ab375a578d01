/*
 * Passes each code point straight to cif.append with no composition; delete always returns true,
 * and finishing input only stops composing.
 */
package kr.pelnolia.keyboardsdk.ime.composer

class NoComposer : Composer{
    override val id: String= "NoComposer-1.0"
    override val supportingLanguages: Array<String> = arrayOf("en")

    override fun onStartInput(cif: ComposerInterface) {
    }

    override fun onFinishInput(cif: ComposerInterface) {
        cif.stopComposing()
    }

    override fun onKeyInput(cif: ComposerInterface, codePoint: Int) {
        cif.append(String(Character.toChars(codePoint)))
    }

    override fun onKeyDelete(cif: ComposerInterface): Boolean {
        return true
    }

}
