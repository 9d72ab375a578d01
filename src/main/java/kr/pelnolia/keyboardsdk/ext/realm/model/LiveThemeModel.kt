/*
 * Holds one live keyboard theme in Realm, keyed by id: background and font colours, brightness and
 * opacity, a list of motion-keyword pairs and repeat and battery flags. asDTO copies the fields
 * into a LiveTheme entity and maps each pair to a LiveMotion, but leaves out isLowBatteryMode.
 */
package kr.pelnolia.keyboardsdk.ext.realm.model

import android.graphics.Color

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.kotlin.where

import kr.pelnolia.keyboardsdk.app.entity.LiveMotion
import kr.pelnolia.keyboardsdk.app.entity.LiveTheme
import kr.pelnolia.keyboardsdk.theme.parseColor

@RealmClass
open class LiveThemeModel : RealmModel {
    @PrimaryKey
    open var id: String = ""

    open var backgroundCurtainOpacity:    Double = 0.35
    open var backgroundBrightness: Float = 0f
    open var backgroundColor:        Int    = Color.argb(255, 164, 220, 252)

    open var fontColor:        Int   = "0xFFFFFFFF".parseColor()
    open var fontBrightness:   Float = 0f
    open var keyBackgroundOpacity:   Double = 1.0

    open var keywords: RealmList<LiveMotionModel> = RealmList()
    open var isInfiniteRepeat: Boolean = false

    open var isLowBatteryMode: Boolean = false


    /**
     * Builds a temporary LiveMotionModel and relies on its equals, so the first entry with the
     * same motion and keyword is removed. If nothing matches, nothing is removed.
     */
    fun removeKeyword(motion: String, command: String) {
        keywords.remove(LiveMotionModel(motion, command))
    }

    fun asDTO(): LiveTheme {
        return LiveTheme(
            id,

            backgroundCurtainOpacity,
            backgroundColor,
            backgroundBrightness,
            fontColor,
            fontBrightness,
            keyBackgroundOpacity,

            keywords.map { LiveMotion(it.motion, it.keyword) },
            isInfiniteRepeat
        )
    }

    companion object {
        /**
         * Throws if no theme has this id, so the id must already be stored.
         */
        fun getById(realm: Realm, id: String): LiveThemeModel =
            realm.where<LiveThemeModel>().equalTo(LiveThemeModel::id.name, id).findAll().first()!!
    }
}
