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
