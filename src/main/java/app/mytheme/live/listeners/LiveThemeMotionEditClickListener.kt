/*
 * Opens the keyword edit bottom sheet for one motion row of the live theme editor, passing the
 * theme id and the motion's name as arguments.
 */
package app.mytheme.live.listeners

import android.os.Bundle
import android.view.View
import kr.pelnolia.playkeyboard.mytheme.customtheme.activity.CustomLiveThemeActivity
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.LiveThemeMotionKeywordEditBottomSheet
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.KeywordMotionViewModel

class LiveThemeMotionEditClickListener(
    private val activity: CustomLiveThemeActivity,
    private val item: KeywordMotionViewModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.hideKeyboard()
        val themeId = activity.themeId
        // Only the motion's name string is passed, under the "motion" key.
        val motion = item.liveThemeMotion.name
        val sheet = LiveThemeMotionKeywordEditBottomSheet()
        val bundle = Bundle()
        bundle.putString("themeId", themeId)
        bundle.putString("motion", motion)
        sheet.arguments = bundle
        // Kept on the activity so it holds the open sheet; each click replaces the earlier
        // reference.
        activity.keywordEditSheet = sheet
        sheet.show(
            activity.supportFragmentManager,
            "live theme motion"
        )
    }

}
