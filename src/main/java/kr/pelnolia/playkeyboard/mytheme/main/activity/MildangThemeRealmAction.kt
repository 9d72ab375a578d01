/*
 * Builds the Realm write that stores one theme from server ThemeData as a local "my theme" record,
 * to be run inside the caller's transaction. Unlike the bundled-theme action, it leaves the theme
 * unselected. It takes the image URL, creator, live flag, payment type and price from the server
 * data, and uses the same fixed timestamp and downloaded-but-not-applied state.
 */
package kr.pelnolia.playkeyboard.mytheme.main.activity

import io.realm.Realm

import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeData
import kr.pelnolia.playkeyboard.mytheme.main.data.model.MyThemeState
import kr.pelnolia.playkeyboard.mytheme.main.data.realm.model.RealmMyThemeModel
import kr.pelnolia.keyboardsdk.util.PlayTimeParser

class MildangThemeRealmAction(
    private val themeData: ThemeData
) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        // isSelected stays false, so adding a server theme here does not change which record is
        // selected.
        RealmMyThemeModel.create(
            realm,
            themeData.themeId,
            themeData.imageUrl,
            themeData.name,
            themeData.creator,
            isSelected = false,
            isLiveTheme = themeData.isLiveTheme,
            isDeleted = false,
            isHidden = false,
            state = MyThemeState.DOWNLOADED_BUT_NOT_APPLIED,
            localLastUpdatedAt = PlayTimeParser.getAbsoluteTimeToMills("1997-01-23T00:00:00.000Z"),
            paymentType = themeData.paymentType,
            preDownloadTheme = false,
            priceUnit = themeData.price,
            null
        )
    }
}
