/*
 * Shows a gift theme's image and expiry message, and on send logs an analytics event and shares a
 * gift link through a Kakao share sheet or the system share chooser. `newInstance` packs the
 * inputs into the arguments bundle, and `initView` reads them back into fields before it loads the
 * image, sets the message and wires the buttons. The Glide request manager follows this dialog's
 * start and stop. Any open share sheet is dismissed when the dialog is destroyed.
 */
package kr.pelnolia.playkeyboard.common.ui.dialog

import android.content.Intent
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener
import com.kakao.sdk.link.LinkClient
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindDialog
import kr.pelnolia.playkeyboard.databinding.DialogSendGiftBinding
import kr.pelnolia.playkeyboard.util.FirebaseRCUtils
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.keyboardsdk.util.PlayTimeParser
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class SendGiftDialog : BaseBindDialog<DialogSendGiftBinding>(R.layout.dialog_send_gift) {

    /**
     * Lazy, so `Glide.with` first runs on first use inside `initView`, once the fragment is
     * attached.
     */
    private val imageRequestManager: RequestManager by lazy {
        Glide.with(this@SendGiftDialog)
    }

    private var themeId: String = ""
    private var price: Int = 0
    private var imgUrl: String = ""
    private var expiredAt: String = ""
    private var shareBody: String = ""
    private var isFromGiftActivity: Boolean = false
    private var link: String = ""

    /**
     * Held so `onDestroy` can dismiss it. Each send tap with Kakao available replaces it, so only
     * the newest sheet is tracked.
     */
    private var shareDialog : ShareBottomSheetDialog? = null

    companion object {
        fun newInstance(
            themeId: String,
            price: Int,
            imgUrl: String,
            expiredAt: String,
            link: String,
            shareBody: String,
            isFromGiftActivity: Boolean = false
        ): SendGiftDialog {
            // Storing values in the arguments bundle lets them survive fragment recreation. The
            // keys must match those read in `initView`.
            return SendGiftDialog().apply {
                arguments = bundleOf(
                    "themeId" to themeId,
                    "price" to price,
                    "imgUrl" to imgUrl,
                    "link" to link,
                    "expiredAt" to expiredAt,
                    "shareBody" to shareBody,
                    "isFromGiftActivity" to isFromGiftActivity
                )
            }
        }
    }

    override fun initView() {

        // If arguments is null, every field keeps its default. A missing key falls back to an
        // empty string, 0 or false.
        arguments?.let {
            themeId = it.getString("themeId", "")
            price = it.getInt("price", 0)
            imgUrl = it.getString("imgUrl", "")
            expiredAt = it.getString("expiredAt", "")
            shareBody = it.getString("shareBody", "")
            isFromGiftActivity = it.getBoolean("isFromGiftActivity")
            link = it.getString("link","")
        }

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareBody)
            type = "text/plain"
        }


        bindingHolder.withBinding {
            // Using `expiredAt` as the cache signature means the same URL with a different expiry
            // gets a fresh cache entry instead of a stale image. `SIZE_ORIGINAL` loads the image
            // unscaled, and `DATA` caches only the source bytes.
            imageRequestManager
                .load(imgUrl)
                .signature(ObjectKey(expiredAt))
                .placeholder(R.drawable.bg_submit_image_preview_placeholder)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(giftImage)

            // The server expiry string is turned into localized text by `PlayTimeParser` and
            // inserted into the message resource.
            messageText.text =
                getString(R.string.theme_send_dialog_message, PlayTimeParser.parseLocalizedTimeFromServer(requireContext(),expiredAt))

            btnClose.setSafeOnClickListener {
                dismiss()
            }

            sendButton.setSafeOnClickListener {

                // The event name tells a re-send from the gift screen apart from a first send.
                // Both events carry the theme id, with price as quantity.
                if (isFromGiftActivity) {
                    analyst.logEvent(
                        "user_theme_info_give_prst_link_re_click",
                        mapOf("theme_id" to themeId, "quantity" to price)
                    )
                } else {
                    analyst.logEvent(
                        "user_theme_info_give_prst_link_click",
                        mapOf("theme_id" to themeId, "quantity" to price)
                    )
                }

                // 날짜 파싱을 위한 SimpleDateFormat 생성
                val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000'Z'", Locale.getDefault())
                // The pattern needs a literal ".000" millisecond part and a trailing 'Z', read as
                // UTC. Any other shape makes `parse` throw `ParseException`.
                parser.timeZone = TimeZone.getTimeZone("UTC")
                // This has no time zone set, so it uses the device zone, and the shown day can
                // differ from the UTC day near midnight.
                val formatter = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())

                // 입력된 ISO-8601 형식의 날짜 문자열 파싱
                val date = parser.parse(expiredAt)

                // 원하는 출력 형식으로 변환
                val formattedDate = formatter.format(date ?: "")


                // 카카오톡 설치 여부 확인
                if (LinkClient.instance.isKakaoLinkAvailable(requireContext())) {

                    // The template is JSON keyed by "ko" and "en". Each key holds title, body and
                    // button, and body is a format string that receives the formatted date.
                    val template = FirebaseRCUtils.getString(FirebaseRCUtils.Parameters.KAKAO_TEMPLATE_SEND_GIFT)

                    // Every non-Korean locale uses the "en" entry.
                    val language =
                        if (Locales.isKorean(PlayApplication.instance)) "ko" else "en"

                    val value = JSONObject(template).getJSONObject(language)

                     shareDialog = ShareBottomSheetDialog.Builder().apply {
                        title = getString(R.string.send_gift_link_dialog_title)
                        imageUrl = imgUrl
                         contentTitle=value["title"].toString()
                        description =String.format(value["body"].toString(),formattedDate)
                        buttonTitle =value["button"].toString()
                        shareUrl = link
                        extraText =shareBody
                    }.build()

                    // Shown on the parent fragment manager, so the sheet is a sibling of this
                    // dialog rather than its child.
                    shareDialog?.show(parentFragmentManager, null)

                } else {
                    // Without Kakao, the link and share body are joined by a blank line and sent
                    // as plain text through a chooser titled like the share sheet.
                    startActivity(Intent.createChooser(Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, link+ "\n\n"+shareBody)
                        type = "text/plain"
                    }, getString(R.string.send_gift_link_dialog_title)))
                }
            }
        }

    }

    override fun getScreenName(): String = "SendGiftDialog"

    override fun onDestroy() {
        super.onDestroy()
        // `dismissAllowingStateLoss` avoids the exception plain dismiss throws if state has
        // already been saved.
        shareDialog?.dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // Resumes paused Glide requests while this dialog is started.
        imageRequestManager.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Pauses Glide requests while this dialog is stopped.
        imageRequestManager.onStop()
    }
}
