/*
 * Builds the Realm write that stores one bundled keyboard theme as a local "my theme" record. It
 * runs as a function of a Realm, so the caller chooses the transaction. The record is marked
 * selected and downloaded but not applied, has a fixed timestamp and candy payment at price 0, and
 * takes its preview from app assets.
 */
package kr.pelnolia.playkeyboard.mytheme.main.activity

import io.realm.Realm

import kr.pelnolia.keyboardsdk.ext.realm.model.KeyboardThemeModel
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.mytheme.main.data.model.MyThemeState
import kr.pelnolia.playkeyboard.mytheme.main.data.realm.model.RealmMyThemeModel
import kr.pelnolia.keyboardsdk.util.PlayTimeParser

class DefaultThemeRealmAction(
    private val model: KeyboardThemeModel,
    private val activity: MyThemeInitializeActivity
) : (Realm) -> Unit {

    override fun invoke(realm: Realm) {
        // The preview path is built from model.id, so each bundled theme needs
        // theme/<id>/preview.png in the app assets.
        RealmMyThemeModel.create(
            realm,
            model.id,
            "file:///android_asset/theme/${model.id}/preview.png",
            model.name,
            activity.getString(R.string.official_theme_creator_name),
            isSelected = true,
            isLiveTheme = false,
            isDeleted = false,
            isHidden = false,
            state = MyThemeState.DOWNLOADED_BUT_NOT_APPLIED,
            localLastUpdatedAt = PlayTimeParser.getAbsoluteTimeToMills("1997-01-23T00:00:00.000Z"),
            paymentType = PaymentType.CANDY,
            preDownloadTheme = false,
            priceUnit = 0,
            null
        )
    }
}
