/*
 * Declares how toolbar icons are read, moved relative to one another and shown or hidden.
 */
package kr.pelnolia.keyboardsdk.app.repository

import kr.pelnolia.keyboardsdk.app.entity.ToolbarIcon
import kr.pelnolia.keyboardsdk.ext.realm.model.ToolbarIconModel.Companion.MoveFlag

interface ToolbarRepository {

    fun getIcons(): List<ToolbarIcon>
    /**
     * Callers that omit flag get MoveFlag.MOVE, and either icon type may be null.
     */
    fun move(
        from: ToolbarIcon.Type?,
        to: ToolbarIcon.Type?,
        shouldShow: Boolean,
        flag: MoveFlag = MoveFlag.MOVE
    )

    fun setIsShown(type: ToolbarIcon.Type?, isShown: Boolean)
}
