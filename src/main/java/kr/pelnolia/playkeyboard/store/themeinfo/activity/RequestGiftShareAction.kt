/*
 * Handles sharing a gift request. It first logs an analytics event with the theme's id and price.
 * When Kakao linking is available, it opens a ShareBottomSheetDialog built from a remote-config
 * Kakao template. Otherwise it falls back to the system share chooser with plain text.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.content.Intent
import com.kakao.sdk.link.LinkClient
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.ShareBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleGiftDialog
import kr.pelnolia.playkeyboard.util.FirebaseRCUtils
import kr.pelnolia.playkeyboard.util.Locales
import org.json.JSONObject

internal class RequestGiftShareAction(
    private val activity: ThemeInfoActivity,
    private val shareText: String,
    private val shareLink: String
) : (SimpleGiftDialog) -> Unit {

    override fun invoke(dialog: SimpleGiftDialog) {
        val themeId = activity.themeData.themeId
        val price = activity.themeData.price
        // The theme price is logged under the key quantity.
        analyst.logEvent(
            "user_theme_info_req_prst_link_click",
            mapOf("theme_id" to themeId, "quantity" to price)
        )
        if (LinkClient.instance.isKakaoLinkAvailable(activity)) {
            val kakaoTemplate = FirebaseRCUtils.getString(FirebaseRCUtils.Parameters.KAKAO_TEMPLATE_REQUEST_GIFT)
            // Chooses the template's language block: ko for Korean locales, otherwise en.
            val templateSet = if (Locales.isKorean(PlayApplication.instance)) {
                "ko"
            } else "en"
            // The remote string must parse as JSON and hold the chosen block; otherwise JSONObject
            // throws and no sheet is shown.
            val kakaoTemplateObject = JSONObject(kakaoTemplate).getJSONObject(templateSet)
            activity.shareBottomSheet = ShareBottomSheetDialog.Builder().apply {
                title = activity.getString(R.string.share_label)
                imageUrl = activity.themeData.imageUrl
                // Each get() call throws if title, body or button is missing from the block.
                contentTitle = kakaoTemplateObject.get("title").toString()
                description = kakaoTemplateObject.get("body").toString()
                buttonTitle = kakaoTemplateObject.get("button").toString()
                extraText = shareText
                shareUrl = shareLink
            }.build()
            // The sheet is assigned to the activity before show, which replaces any earlier
            // reference.
            activity.shareBottomSheet?.show(activity.supportFragmentManager, null)
        } else {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            // The plain-text fallback is the share text, a blank line, then the link.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "$shareText\n\n$shareLink")
            sendIntent.type = "text/plain"
            activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_label)))
        }
    }

}
