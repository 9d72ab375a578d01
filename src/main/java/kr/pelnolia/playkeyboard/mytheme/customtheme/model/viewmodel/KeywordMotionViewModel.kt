/*
 * Pairs one LiveThemeMotion with keyword strings; as a plain class, instances compare by identity.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel

import kr.pelnolia.keyboardsdk.data.model.theme.LiveThemeMotion

class KeywordMotionViewModel(
    val liveThemeMotion: LiveThemeMotion,
    val motionKeywords: List<String>
) {
}
