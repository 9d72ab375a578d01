/*
 * Profile header state whose user defaults, on each construction, to UserUtil's profile when
 * logged in, otherwise null.
 */
package kr.pelnolia.playkeyboard.setting.main.ui.viewmodel

import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import kr.pelnolia.playkeyboard.util.UserUtil

data class SettingProfileViewModel(
        var user: UserProfileModel? = if (UserUtil.isLoggedIn()) UserUtil.userProfile else null,
        val isDividerVisible: Boolean = true
)
