/*
 * Keeps advertisement display settings and counters in a private SharedPreferences file behind one
 * shared instance. Callers obtain it through getInstance, then read or assign the properties. Each
 * getter returns the stored value, falling back to 0, or to an empty string for the date. Each
 * setter writes through one shared editor and applies the change.
 */
package kr.pelnolia.keyboardsdk.data.pref

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

class AdvertisementPreference private constructor(var context: Context) {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: AdvertisementPreference? = null
        /**
         * The first call creates the instance with its Context, and later calls return that same
         * instance without using the Context they pass.
         */
        fun getInstance(context: Context): AdvertisementPreference {
            if (instance == null) {
                instance = AdvertisementPreference(context)
            }
            return instance as AdvertisementPreference
        }
    }

    private val advertisementPref: SharedPreferences =
        context.getSharedPreferences("advertisement ", Context.MODE_PRIVATE)
    /**
     * A single editor is created once and reused by every setter. apply makes the new value
     * readable at once and saves it to disk in the background.
     */
    private val advertisementPrefEditor: SharedPreferences.Editor = advertisementPref.edit()

    var userIsAdmin: Int
        get() = advertisementPref.getInt("userIsAdmin", 0)
        set(value) {
            advertisementPrefEditor.putInt("userIsAdmin", value)
            advertisementPrefEditor.apply()
        }
    var adShowHour: Int
        get() = advertisementPref.getInt("adShowHour", 0)
        set(value) {
            advertisementPrefEditor.putInt("adShowHour", value)
            advertisementPrefEditor.apply()
        }
    var adMaxCount: Int
        get() = advertisementPref.getInt("KEYBOARD_AD_SHOW_COUNT_MAX", 0)
        set(value) {
            advertisementPrefEditor.putInt("KEYBOARD_AD_SHOW_COUNT_MAX", value)
            advertisementPrefEditor.apply()
        }
    var date: String
        get() = advertisementPref.getString("adShowDate", "").toString()
        set(value) {
            advertisementPrefEditor.putString("adShowDate", value)
            advertisementPrefEditor.apply()
        }
    var adShowCount: Int
        get() = advertisementPref.getInt("keyboardAdShowCount", 0)
        set(value) {
            advertisementPrefEditor.putInt("keyboardAdShowCount", value)
            advertisementPrefEditor.apply()
        }
    var adShowMinute: Int
        get() = advertisementPref.getInt("adShowMinute", 0)
        set(value) {
            advertisementPrefEditor.putInt("adShowMinute", value)
            advertisementPrefEditor.apply()
        }
}
