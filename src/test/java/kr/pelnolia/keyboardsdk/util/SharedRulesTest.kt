/*
 * Covers three shared helpers. The current locale tag comes from the first configured locale,
 * lower-cased and joined with an underscore, so Korea before US gives ko_kr. Server timestamps
 * parse as UTC, recent times print relatively, and the event bus delivers only to listeners of the
 * published class.
 */
package kr.pelnolia.keyboardsdk.util

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import android.text.format.DateUtils
import androidx.test.core.app.ApplicationProvider
import kr.pelnolia.keyboardsdk.rx.RxBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SharedRulesTest {
    private val app: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun currentLocaleTagIsTheFirstConfiguredLocale() {
        val config = Configuration(app.resources.configuration).apply { setLocales(LocaleList(Locale.KOREA, Locale.US)) }
        assertEquals("ko_kr", Locales.getCurrenctLocaleTag(app.createConfigurationContext(config)))
    }

    @Test
    fun serverTimesAreUtcAndRecentOnesAreRelative() {
        assertEquals(1_000L, PlayTimeParser.getAbsoluteTimeToMills("1970-01-01T00:00:01.000Z"))
        val now = System.currentTimeMillis()
        assertNotEquals(PlayTimeParser.getRelationTime(app, now - 5 * 60_000L),
            PlayTimeParser.getRelationTime(app, now - 2 * 60 * 60_000L))
        // An epoch-old time is not shown relatively: it must equal the platform's plain date
        // format for the same instant.
        assertEquals(DateUtils.formatDateTime(app, 0L, DateUtils.FORMAT_SHOW_DATE),
            PlayTimeParser.getRelationTime(app, 0L))
    }

    @Test
    fun busDeliversEachEventToListenersOfItsType() {
        val strings = RxBus.listen(String::class.java).test()
        // A second subscriber of another type proves the bus filters by class, not just that it
        // delivers.
        val ints = RxBus.listen(Integer::class.java).test()
        RxBus.publish("refresh")
        strings.assertValue("refresh")
        ints.assertNoValues()
    }
}
