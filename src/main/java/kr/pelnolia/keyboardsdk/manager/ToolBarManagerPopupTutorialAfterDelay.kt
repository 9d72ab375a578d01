/*
 * Suspends for delayTime milliseconds, then shows the tutorial popup on thisRun. If the coroutine
 * is cancelled during the delay, the popup is never shown.
 */
package kr.pelnolia.keyboardsdk.manager

import android.view.View
import kotlinx.coroutines.delay
import kr.pelnolia.keyboardsdk.ui.tutorial.KeyTutorialPopup

suspend fun popupTutorialAfterDelay(
    delayTime: Long, popupTutorial: KeyTutorialPopup, thisRun: View, gravity: Int, tutorialId: Int
) {
    delay(delayTime)
    popupTutorial.showOnMenu(thisRun, gravity, tutorialId)
}
