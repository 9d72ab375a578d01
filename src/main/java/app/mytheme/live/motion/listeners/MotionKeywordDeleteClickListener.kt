/*
 * Deletes one keyword row from the motion edited in the bottom sheet, logs the deletion,
 * broadcasts a refresh event and then reloads the sheet's list.
 */
package app.mytheme.live.motion.listeners

import android.view.View
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.databinding.ItemBottomSheetMotionKeywordEditKeywordItemBinding
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.LiveThemeMotionKeywordEditBottomSheet
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents

class MotionKeywordDeleteClickListener(
    private val bottomSheet: LiveThemeMotionKeywordEditBottomSheet,
    private val keywordHolder: Holder<ItemBottomSheetMotionKeywordEditKeywordItemBinding>
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Removes this row's keyword from the motion; a null keyword throws here.
        bottomSheet.liveThemeRepo.removeMotion(bottomSheet.motionId, keywordHolder.binding.mKeyword!!)
        // The analytics event carries the theme id, the current locale, the motion id and the
        // deleted keyword.
        analyst.logEvent(
            "user_livetheme_keyword_delete",
            mapOf(
                "theme_id" to bottomSheet.themeId,
                "locale" to Locales.getLocale(PlayApplication.instance.applicationContext),
                "motion_id" to bottomSheet.motionId,
                "keyword" to keywordHolder.binding.mKeyword!!,
            )
        )
        // Published after the removal, so handlers of this event see the updated motion.
        RxBus.publish(RxEvents.EventRefreshLiveMotion())
        // The sheet's own rows are reloaded last, after the repository change.
        bottomSheet.loadItems()
    }

}
