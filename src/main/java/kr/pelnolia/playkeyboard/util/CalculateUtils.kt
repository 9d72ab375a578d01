package kr.pelnolia.playkeyboard.util

import java.text.NumberFormat
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.playkeyboard.application.PlayApplication

/**
 * The app's own number and profile checks; unit conversions and the remarketing age are in
 * kr.pelnolia.keyboardsdk.util.CalculateUtils.
 */
object CalculateUtils {

    /** The user has entered a birth date (the profile's birth is kept in the credential preference). */
    fun isAgeSet(): Boolean =
        CredentialPreference.getInstance(PlayApplication.instance).userBirth.let { it.isNotEmpty() && it != "skip" }

    /** Groups digits for the device locale: 12345 gives "12,345". */
    fun formatNumber(value: Int): String = NumberFormat.getInstance().format(value)
}
