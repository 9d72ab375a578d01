package kr.pelnolia.playkeyboard.mytheme.customtheme.dialog

import kotlin.jvm.internal.Ref

// Keeps the shared keyword value in step with the typed text
class KeywordTextSync(private val ref: Ref.ObjectRef<String>) : (CharSequence?) -> Unit {
    /**
     * A null sequence is stored as the string "null".
     */
    override fun invoke(sequence: CharSequence?) {
        ref.element = sequence.toString()
    }
}
