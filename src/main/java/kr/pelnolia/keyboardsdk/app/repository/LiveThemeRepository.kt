/*
 * Declares access to one live theme with setters for colors, Float brightness, Double opacities
 * and a repeat flag. It also keeps a mutable map from motion names to keyword lists used to find a
 * motion from typed text.
 */
package kr.pelnolia.keyboardsdk.app.repository

import kr.pelnolia.keyboardsdk.app.entity.LiveMotion
import kr.pelnolia.keyboardsdk.app.entity.LiveTheme

interface LiveThemeRepository {

    val liveTheme: LiveTheme

    fun delete()

    fun setFontColor(color: Int)

    fun setFontBrightness(brightness: Float)

    fun setBackgroundColor(color: Int)

    fun setBackgroundBrightness(brightness: Float)

    fun setKeyBackgroundOpacity(opacity: Double)

    fun setCurtainOpacity(opacity: Double)

    fun setInfiniteRepeat(infiniteRepeat: Boolean)

    /**
     * Exposed as a MutableMap, so callers holding it can change entries without addMotion or
     * removeMotion.
     */
    val motionKeywords: MutableMap<String, ArrayList<String>>

    /**
     * 모션 이름에 따른 키워드를 반환한다.
     */
    fun getKeywords(motion: String): List<LiveMotion>

    fun findMotionFromText(text: CharSequence): String?
    fun addMotion(motion: String, text: String)
    fun removeMotion(motion: String, word: String)
}
