/*
 * Checks the keyboard layout XML resources by walking each file's Row and Key tags with a small
 * reader of its own, not the keyboard builder. The rows helper appends each Key's codes value to
 * the list of the latest Row. The tests then check the layout count, non-empty rows with non-zero
 * codes, the two-set jamo and control codes, the pad letters, and one variation without an at-sign
 * key. The last test exercises the codes-array parser on its own.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard

import android.content.res.XmlResourceParser
import android.util.TypedValue
import android.util.Xml
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.data.model.layout.KeyboardLayoutInfo
import kr.pelnolia.keyboardsdk.data.model.layout.LanguageKeyboardLayoutType
import kr.pelnolia.keyboardsdk.ui.keyboard.common.CodesArrayParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KeyboardLayoutResourcesTest {
    private val res = RuntimeEnvironment.getApplication().resources

    /** The codes of the layout's keys, row by row. */
    private fun rows(xmlId: Int): List<List<Int>> {
        val parser: XmlResourceParser = res.getXml(xmlId)
        val rows = ArrayList<MutableList<Int>>()
        while (parser.next() != XmlResourceParser.END_DOCUMENT) {
            if (parser.eventType != XmlResourceParser.START_TAG) continue
            when (parser.name) {
                "Row" -> rows.add(ArrayList())
                "Key" -> {
                    val a = res.obtainAttributes(Xml.asAttributeSet(parser), R.styleable.KeyboardBase_Key)
                    val v: TypedValue? = a.peekValue(R.styleable.KeyboardBase_Key_codes)
                    // Reads the raw data word of the codes value. A Key without codes fails on the
                    // !!, and a Key before any Row throws from last().
                    rows.last().add(v!!.data)
                    a.recycle()
                }
            }
        }
        parser.close()
        return rows
    }

    @Test
    fun everyLayoutHasRowsOfKeysWithCodes() {
        // Finds layouts by reflection over the generated R.xml fields: each name with the kbd_
        // prefix except the popup template. The fixed count of 92 fails here whenever a layout is
        // added or removed, until the number is updated.
        val layouts = R.xml::class.java.fields.filter { it.name.startsWith("kbd_") && it.name != "kbd_popup_template" }
        assertEquals(92, layouts.size)
        for (field in layouts) {
            val rows = rows(field.getInt(null))
            assertTrue(field.name, rows.size >= 4 && rows.all { it.isNotEmpty() })
            assertTrue(field.name, rows.flatten().none { it == 0 })
        }
    }

    @Test
    fun twoSetLayoutTypesEveryJamoOfTheTwoSetHandler() {
        val codes = rows(R.xml.kbd_korean_twoset).flatten().toSet()
        "ㅂㅈㄷㄱㅅㅛㅕㅑㅐㅔㅁㄴㅇㄹㅎㅗㅓㅏㅣㅋㅌㅊㅍㅠㅜㅡ".forEach { assertTrue("$it", it.code in codes) }
        assertTrue(codes.containsAll(listOf(-1, -5, -3, -10, -7, 32, 10)))
    }

    @Test
    fun naratgeulAndSkyPadsSendTheirHandlersLetters() {
        val naragul = rows(R.xml.kbd_korean_narageul_no_number).flatten().toSet()
        assertTrue(('A'..'L').all { it.code in naragul })
        val sky = rows(R.xml.kbd_korean_sky_no_number).flatten().toSet()
        assertTrue(('A'..'L').all { it.code in sky })
    }

    @Test
    fun italianWithoutNumberRowHasNoEmailAtKey() {
        val noNumber = LanguageKeyboardLayoutType.IT_IT_QWERTY.variationXmlIds[KeyboardLayoutInfo.Variation.NO_NUMBER]!!
        assertFalse('@'.code in rows(noNumber).flatten())
    }

    @Test
    fun codesArrayEntries() {
        assertEquals(0x1F600, CodesArrayParser.parseCode("1f600"))
        assertEquals("\uD83D\uDE00", CodesArrayParser.parseLabel("1f600"))
        // Two comma-separated entries give the output-text marker as the code. parseOutputText
        // joins both code points into one string, here two surrogate pairs.
        assertEquals(CodesArrayParser.CODE_OUTPUT_TEXT, CodesArrayParser.parseCode("1f1ef,1f1f5"))
        assertEquals("\uD83C\uDDEF\uD83C\uDDF5", CodesArrayParser.parseOutputText("1f1ef,1f1f5"))
        assertEquals(24, CodesArrayParser.getMinSupportSdkVersion("1f600|1f600|24"))
    }
}
