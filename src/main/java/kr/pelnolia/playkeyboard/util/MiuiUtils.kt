/*
 * Reads SystemProperties.get by reflection, and a failed lookup or an empty value counts as not
 * MIUI.
 */
package kr.pelnolia.playkeyboard.util

/**
 * Xiaomi's MIUI, told by its version property.
 */
object MiuiUtils {

    fun isMiui(): Boolean = !getSystemProperty("ro.miui.ui.version.name").isNullOrEmpty()

    private fun getSystemProperty(key: String): String? = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as String?
    } catch (e: Exception) {
        null
    }
}
