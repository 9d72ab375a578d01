package kr.pelnolia.keyboardsdk.ime.composer.hangeul

fun Char.isHangeul() = Hangeul.isHangeul(this)
fun Int.isHangeul() = Hangeul.isHangeul(this)
fun Char.isHangeulJamo() = Hangeul.isHangeulJamo(this)
fun Int.isHangeulJamo() = Hangeul.isHangeulJamo(this)

/**
 * These test membership in Hangeuls sets, unlike the checks above, which delegate to Hangeul.
 */
fun Char.isHangeulChoseong() = Hangeuls.CHOSEONG.contains(this)
fun Char.isHangeulJongseong() = Hangeuls.JONGSEONG.contains(this)
fun Char.isHangeulVowel() = Hangeuls.JUNGSEONG.contains(this)
fun Char.isHangeulConsonant() = Hangeuls.CONSONANTS.contains(this)

/**
 * The compatibility jamo of Hangeul as sets: the initials, medials and finals of [Hangeul] (the
 * finals without its empty slot) and all single and compound consonants from 'ㄱ' to 'ㅎ'.
 */
object Hangeuls {
    val CHOSEONG: Set<Char> = Hangeul.CHOSEONG.toSet()
    val JUNGSEONG: Set<Char> = Hangeul.JUNGSEONG.toSet()
    val JONGSEONG: Set<Char> = Hangeul.JONGSEONG.filter { it != '\u0000' }.toSet()
    val CONSONANTS: Set<Char> = ('\u3131'..'\u314E').toSet()
}
