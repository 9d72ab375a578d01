/*
 * Shows a bottom sheet with two sharing options, a KakaoTalk feed link and a generic system share,
 * and runs the chosen one when its row is tapped. The nested Builder copies its seven text fields
 * onto a new dialog instance. setupViews reads the title once. The share fields are read only when
 * an option is tapped. setupViews then builds the option list and binds it into the recycler
 * through LastAdapter.
 */
package kr.pelnolia.playkeyboard.common.ui.dialog

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.nitrico.lastadapter.LastAdapter
import com.kakao.sdk.link.LinkClient
import com.kakao.sdk.link.model.LinkResult
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import kr.pelnolia.playkeyboard.BR
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.viewModel.BottomSheetItemViewModel
import kr.pelnolia.playkeyboard.databinding.ItemBottomSheetBinding
import kr.pelnolia.keyboardsdk.util.Toaster

class ShareBottomSheetDialog : BaseBottomSheetDialog() {
    companion object {
        const val NONE = 0
    }

    /**
     * Sheet header text, and also the chooser title for the generic share.
     */
    var title = ""
    /**
     * Used for both link fields of the Kakao feed content, and as the first line of the plain-text
     * share.
     */
    var shareUrl = ""
    /**
     * contentTitle, imageUrl and description fill the Kakao feed Content, and buttonTitle is
     * passed to the FeedTemplate.
     */
    var contentTitle = ""
    var imageUrl = ""
    var buttonTitle = ""
    /**
     * Only the plain-text share uses this, placed after the URL and a blank line.
     */
    var extraText = ""
    var description = ""

    override fun getLayoutId(): Int = R.layout.bottom_sheet_dialog

    override fun setupViews() {
        // Forces the header visible and fills it with title, so later changes to title do not
        // reach the header.
        requireView().findViewById<TextView>(R.id.tv_bottom_sheet_title)
            .visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_bottom_sheet_title).text = title
        requireView().findViewById<RecyclerView>(R.id.bottom_sheet_recycler).layoutManager =
            LinearLayoutManager(context)

        // List order sets row order: KakaoTalk first, generic share second. The !! throws if
        // either drawable cannot be loaded.
        val sharingOptions = listOf(
            BottomSheetItemViewModel(
                getString(R.string.gift_bottom_sheet_kakaotalk),
                ContextCompat.getDrawable(requireContext(), R.drawable.kakao_login_symbol)!!
            ),
            BottomSheetItemViewModel(
                getString(R.string.gift_bottom_sheet_more),
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_all_gallery)!!
            )
        )

        // Binds each option to item_bottom_sheet through the BR.item variable; the adapter is
        // attached to bottom_sheet_recycler at the end of the chain.
        LastAdapter(
            sharingOptions,
            BR.item
        ).map<BottomSheetItemViewModel, ItemBottomSheetBinding>(
            R.layout.item_bottom_sheet
        ) {
            onBind {
                // Rows are told apart by their localized title string, so the two option titles
                // must differ for the when branches to pick the right row.
                val item = sharingOptions[it.adapterPosition].title

                when (item) {
                    getString(R.string.gift_bottom_sheet_kakaotalk) -> {
                        // The Glide request is tied to this fragment's lifecycle, and the large
                        // Kakao icon is scaled to fit inside the view.
                        Glide.with(this@ShareBottomSheetDialog)
                            .load(R.drawable.ic_kakao_icon_big)
                            .centerInside()
                            .into(it.binding.iconImage)
                    }
                    getString(R.string.gift_bottom_sheet_more) -> {
                        // The generic share row hides its icon and shows its text label instead.
                        it.binding.iconImage.visibility = View.GONE
                        it.binding.titleText.visibility =
                            View.VISIBLE
                    }
                    else -> {}
                }
            }
            onClick { it2 ->
                if (it2.adapterPosition != RecyclerView.NO_POSITION) {
                    when (sharingOptions[it2.adapterPosition].title) {
                        getString(R.string.gift_bottom_sheet_kakaotalk) -> {
                            // Builds the feed from the current field values; the image is declared
                            // as 720x550, and the three nulls leave those template parts unset.
                            val defaultFeed = FeedTemplate(
                                Content(
                                    contentTitle,
                                    description,
                                    Link(shareUrl, shareUrl),
                                    imageUrl,
                                    720,
                                    550
                                ),
                                null,
                                null,
                                null,
                                buttonTitle
                            )

                            // On an error, or when no result and no error come back, the same
                            // failure toast is shown; otherwise the returned intent is started.
                            val callback: (LinkResult?, Throwable?) -> Unit = { linkResult, error ->
                                if (error != null) {
                                    Toaster.toast(requireContext(), getString(R.string.error_dialog_fail))
                                } else if (linkResult != null) {
                                    startActivity(linkResult.intent)
                                } else {
                                    Toaster.toast(requireContext(), getString(R.string.error_dialog_fail))
                                }
                            }

                            // requireActivity throws if the fragment is detached when the tap
                            // arrives; the result arrives later through callback.
                            LinkClient.instance.defaultTemplate(requireActivity(), defaultFeed, callback = callback)
                        }
                        getString(R.string.gift_bottom_sheet_more) -> {
                            // ACTION_SEND 액션으로 일반 공유하기 실행
                            requireActivity().startActivity(
                                Intent.createChooser(
                                    Intent().apply {
                                        // Example: shareUrl "U" and extraText "E" give "U\n\nE".
                                        // An empty extraText leaves the text ending in two
                                        // newlines.
                                        action = Intent.ACTION_SEND
                                        putExtra(
                                            Intent.EXTRA_TEXT,
                                            "$shareUrl\n\n$extraText"
                                        )
                                        // The plain-text MIME type makes the chooser list apps
                                        // that accept text shares.
                                        type = "text/plain"
                                    },
                                    title
                                )
                            )
                        }
                    }
                }
            }
        }.into(requireView().findViewById(R.id.bottom_sheet_recycler))
    }

    /**
     * Every field defaults to an empty string, so any field left unset reaches the dialog as "".
     */
    class Builder() {
        var title = ""
        var shareUrl = ""
        var contentTitle = ""
        var imageUrl = ""
        var buttonTitle = ""
        var extraText = ""
        var description = ""

        fun build(): ShareBottomSheetDialog =
            ShareBottomSheetDialog().apply {
                // this@Builder is needed because inside apply an unqualified name resolves to the
                // dialog's own property of the same name.
                title = this@Builder.title
                shareUrl = this@Builder.shareUrl
                contentTitle = this@Builder.contentTitle
                imageUrl = this@Builder.imageUrl
                buttonTitle = this@Builder.buttonTitle
                extraText = this@Builder.extraText
                description = this@Builder.description
            }
    }
}
