/*
 * Reads the pirate and roulette interval settings from the "pref_charge" preferences, defaulting
 * each to 30 when unset.
 */
package kr.pelnolia.playkeyboard.common.data.local.sharedpreference

import android.content.Context
import android.content.SharedPreferences

import kr.pelnolia.playkeyboard.application.PlayApplication

class ChargePreference private constructor(context: Context){
    val prefs: SharedPreferences = context.getSharedPreferences("pref_charge", Context.MODE_PRIVATE)
    val editor: SharedPreferences.Editor = prefs.edit()

    val pirateInterval: Int get() = prefs.getInt("app_interval_pirate", 30)
    val rouletteInterval: Int get() = prefs.getInt("app_interval_roulette", 30)

    companion object {

        // Builds a new instance on every call from the application context. Callers share only the
        // underlying preference file, not an object.
        fun getInstance(): ChargePreference {
            return ChargePreference(PlayApplication.instance.applicationContext)
        }
    }
}
