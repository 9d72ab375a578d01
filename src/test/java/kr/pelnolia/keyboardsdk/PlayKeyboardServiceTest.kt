package kr.pelnolia.keyboardsdk

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class PlayKeyboardServiceTest {
    /** Touches on the default two-set layout compose Hangul into the bound field. */
    @Test
    fun typesHangulIntoTheField() {
        val kbd = BoundKeyboard()
        kbd.type("ㅎ", "ㅏ", "ㄴ", "ㄱ", "ㅡ", "ㄹ")
        assertEquals("한글", kbd.text)
    }
}
