/*
 * Converts a stored ToolbarIconModel into a ToolbarIcon entity; valueOf throws if the type string
 * matches no enum name.
 */
package kr.pelnolia.keyboardsdk.ext.realm

import kr.pelnolia.keyboardsdk.app.entity.ToolbarIcon
import kr.pelnolia.keyboardsdk.ext.realm.model.ToolbarIconModel

object Mapper {

    fun map(icon: ToolbarIconModel): ToolbarIcon {
        return ToolbarIcon(
            index = icon.index,
            type = ToolbarIcon.Type.valueOf(icon.type),
            isShown = icon.isShown
        )
    }

}
