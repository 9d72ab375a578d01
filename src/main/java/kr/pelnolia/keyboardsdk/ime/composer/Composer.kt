/*
 * Contract for composers that turn key codes into text through a ComposerInterface, with start and
 * finish hooks for each input session.
 */
package kr.pelnolia.keyboardsdk.ime.composer

interface Composer {
    val id: String
    val supportingLanguages: Array<String>
    fun onFinishInput(cif: ComposerInterface)
    fun onStartInput(cif: ComposerInterface)
    fun onKeyInput(cif: ComposerInterface, input: Int)
    fun onKeyDelete(cif: ComposerInterface): Boolean

    companion object {
        const val NULL_CHAR = '\u0000'
    }
}
