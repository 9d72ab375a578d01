/*
 * Configures the keyword cell type for the sheet's inner keyword list. When a cell's holder is
 * created, its keyword layout gets a MotionKeywordDeleteClickListener bound to the sheet and to
 * that holder, once per holder rather than on every bind.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.dialog

import com.github.nitrico.lastadapter.Type

import app.mytheme.live.motion.listeners.MotionKeywordDeleteClickListener

import kr.pelnolia.playkeyboard.databinding.ItemBottomSheetMotionKeywordEditKeywordItemBinding

class KeywordItemType(private val sheet: LiveThemeMotionKeywordEditBottomSheet) : (Type<ItemBottomSheetMotionKeywordEditKeywordItemBinding>) -> Unit {
    override fun invoke(type: Type<ItemBottomSheetMotionKeywordEditKeywordItemBinding>) {
        type.onCreate { keywordHolder ->
            keywordHolder.binding.keywordLayout.setOnClickListener(MotionKeywordDeleteClickListener(sheet, keywordHolder))
        }
    }
}
