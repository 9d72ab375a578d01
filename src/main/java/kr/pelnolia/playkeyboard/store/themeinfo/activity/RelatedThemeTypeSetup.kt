/*
 * Prepares a LastAdapter Type for related-theme cards by attaching RelatedThemeBindAction and
 * RelatedThemeClickAction, both built on the same activity.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import androidx.databinding.ViewDataBinding
import com.github.nitrico.lastadapter.Type

internal class RelatedThemeTypeSetup(private val activity: ThemeInfoActivity) : (Type<ViewDataBinding>) -> Unit {
    override fun invoke(type: Type<ViewDataBinding>) {
        type.onBind(RelatedThemeBindAction(activity))
        type.onClick(RelatedThemeClickAction(activity))
    }
}
