/*
 * Handles the server reply to adding a theme reaction. On success, when the returned type matches
 * the requested one, it bumps that reaction's count in the list's ReactionViewModel, marks it
 * checked, logs analytics and redraws that adapter row. If the theme is paid and not yet bought,
 * it then builds a SimpleReactionCompleteDialog, with BUY offering a purchase and every other type
 * offering a gift request. That dialog is filled view by view, stored on the activity and shown as
 * a transparent 280dp-wide AlertDialog. A failed response instead shows an ErrorDialog carrying
 * the parsed server message.
 */
package app.store.themeinfo.callback

import android.graphics.Color
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener
import helpers.CommonHelpers
import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.R as SdkR
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReactionAddResultResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReactionType
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ReactionCompleteActionListener
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleReactionCompleteDialog
import app.dialog.callbacks.ReactionCompleteClickListener
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ReactionCompleteBuyListener
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ReactionCompleteGiftRequestListener
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReactionViewModel
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

class ReactionAddConsumer(
		private val activity: ThemeInfoActivity,
		private val type: ThemeReactionType,
) : Consumer<Any> {

	override fun accept(it: Any) {
		// Unchecked cast: anything other than a Response throws here, and afterwards `it` is
		// smart-cast to Response for the rest of the method.
		it as Response<*>
		if(it.isSuccessful) {
			//  반응주머니 갱신
			val result = it.body() as ThemeReactionAddResultResponse?
			result?.data?.type?.also { it1 ->
				val index = activity.reviewItems.indexOfFirst { it2 -> it2 is ReactionViewModel }
				// Nothing happens when the list has no reaction row or the server echoed a type
				// different from the requested one; a null body or null type also skips
				// everything, dialog included.
				if(index != -1 && it1 == type) {
					(activity.reviewItems[index] as? ReactionViewModel)?.list?.find { it3 -> it3.type == it1 }
							?.apply {
								// The found item is changed in place, and the row is redrawn by
								// the notifyItemChanged call below.
								count++
								isChecked = true
								// The analytics event is sent only when a label exists for this
								// reaction type.
								val name = activity.reactionLabels[type]
								if(name != null) {
									analyst.logEvent("user_reaction_add", mapOf("theme_id" to activity.themeData.themeId, "item_name" to name))
								}
							}
					// Runs even when no entry in the reaction list matched the type, so the row is
					// redrawn either way.
					activity.lastAdapter.notifyItemChanged(index)
					var isAlreadyBuy = false
					// Purchased product ids go into a set so the current theme id can be tested
					// for membership; entries with a null productId are skipped.
					val buys = HashSet<String>()
					UserUtil.userProfile.buyList.forEach { b -> b.productId?.also { b1 -> buys.add(b1) } }
					if(buys.contains(activity.themeData.themeId)) isAlreadyBuy = true
					// Free themes (price 0) and themes already in the buy list get no follow-up
					// dialog.
					if(!isAlreadyBuy && activity.themeData.price != 0) {
						val builder: SimpleReactionCompleteDialog.Builder
						// BUY produces a purchase prompt whose title names the creator and whose
						// message names the theme; every other reaction type gets the generic
						// completion prompt with a gift-request action.
						when(type) {
							ThemeReactionType.BUY -> {
								builder = SimpleReactionCompleteDialog.Builder(activity)
								builder.title = activity.getString(R.string.pop_reaction_buy_title, activity.themeData.creator)
								builder.message = activity.getString(R.string.pop_reaction_buy_des, activity.themeData.name)
								builder.imageUrl = activity.themeData.imageUrl
								builder.actionText = builder.context.getString(SdkR.string.btn_purchase)
								builder.isPrimaryButton = true
								builder.actionListener = ReactionCompleteBuyListener(activity)
							}
							else -> {
								builder = SimpleReactionCompleteDialog.Builder(activity)
								builder.title = builder.context.getString(R.string.pop_reaction_complete_title)
								builder.message = builder.context.getString(R.string.pop_reaction_complete_des)
								builder.imageUrl = activity.themeData.imageUrl
								builder.actionText = builder.context.getString(R.string.btn_del_review_come_back_dialog)
								builder.isPrimaryButton = true
								builder.actionListener = ReactionCompleteGiftRequestListener(activity)
							}
						}
						// The dialog is built from the builder's context only, so each builder
						// field is copied into its layout by hand in the steps below.
						val reactionCompleteDialog = SimpleReactionCompleteDialog(builder.context)
						// Glide is bound to the application instance rather than the activity, so
						// the image request follows the application lifecycle.
						val manager: RequestManager = Glide.with(PlayApplication.instance)
						val imageUrl = builder.imageUrl
						// Without an image URL a bundled sample drawable is shown; otherwise the
						// remote image is downscaled to 300x300 pixels and then center-cropped.
						if(imageUrl == null) {
							manager.load(R.drawable.img_purchase_sample).centerCrop()
									.into(reactionCompleteDialog.layout.findViewById<ImageView>(R.id.reaction_image))
						} else {
							manager.load(imageUrl).override(300, 300).centerCrop()
									.into(reactionCompleteDialog.layout.findViewById<ImageView>(R.id.reaction_image))
						}
						// A null title, message or action text hides the matching view instead of
						// leaving it blank.
						if(builder.title == null) {
							reactionCompleteDialog.layout.findViewById<TextView>(R.id.text_title).visibility = View.GONE
						} else {
							reactionCompleteDialog.layout.findViewById<TextView>(R.id.text_title).text = builder.title
						}
						if(builder.message == null) {
							reactionCompleteDialog.layout.findViewById<TextView>(R.id.text_footer).visibility = View.GONE
						} else {
							val messageView = reactionCompleteDialog.layout.findViewById<TextView>(R.id.text_footer)
							// Newlines become <br> because HTML parsing treats plain line breaks
							// as whitespace.
							messageView.text = Html.fromHtml(builder.message!!.replace("\n", "<br>"))
						}
						// Without action text, the skip link is also left unwired, since it is set
						// up only in the else branch.
						if(builder.actionText == null) {
							reactionCompleteDialog.layout.findViewById<Button>(R.id.reaction_action_button).visibility = View.GONE
						} else {
							reactionCompleteDialog.layout.findViewById<Button>(R.id.reaction_action_button).text = builder.actionText
							val button = reactionCompleteDialog.layout.findViewById<Button>(R.id.reaction_action_button)
							// The button runs its callback, which dismisses the dialog.
							button.setSafeOnClickListener(ReactionCompleteActionListener(builder, reactionCompleteDialog))
							// Both branches above set isPrimaryButton to true, so the bold
							// white-on-blue style is the one applied; the gray style is used only
							// if that flag is false.
							if(builder.isPrimaryButton) {
								val typeface = ResourcesCompat.getFont(builder.context, R.font.nexonlv1gothicbold)
								reactionCompleteDialog.layout.findViewById<Button>(R.id.reaction_action_button).typeface = typeface
								// -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
								reactionCompleteDialog.layout.findViewById<Button>(R.id.reaction_action_button).setTextColor(-1)
								reactionCompleteDialog.layout.findViewById<Button>(R.id.reaction_action_button).setBackgroundResource(R.drawable.background_blue_btn_24dp)
							} else {
								val typeface = ResourcesCompat.getFont(builder.context, R.font.nexonlv1gothicregular)
								reactionCompleteDialog.layout.findViewById<Button>(R.id.reaction_action_button).typeface = typeface
								reactionCompleteDialog.layout.findViewById<Button>(R.id.reaction_action_button)
										.setTextColor(ResourcesCompat.getColor(builder.context.resources, SdkR.color.gray_all_sub_dark_gray, null))
								reactionCompleteDialog.layout.findViewById<Button>(R.id.reaction_action_button).setBackgroundResource(R.drawable.background_gray_btn_24dp)
							}
							val skipView = reactionCompleteDialog.layout.findViewById<TextView>(R.id.reaction_skip_text)
							val skipText = skipView.context.getString(R.string.register_skip)
							skipView.text = HtmlCompat.fromHtml(skipText, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
							// The skip link gets its own listener, separate from the action
							// button's callback.
							skipView.setOnClickListener(ReactionCompleteClickListener(reactionCompleteDialog))
						}
						// The activity keeps this dialog object, and its dialog field is cleared
						// on dismissal below.
						activity.reactionCompleteDialog = reactionCompleteDialog
						//  레이아웃이 이미 부모에 붙어 있으면 떼어낸 뒤 다이얼로그에 표시
						(reactionCompleteDialog.layout.parent as ViewGroup?)?.removeView(reactionCompleteDialog.layout)
						// show() both creates and displays the AlertDialog, so window styling has
						// to come after it.
						val alertDialog: AlertDialog = reactionCompleteDialog.dialogBuilder.show()
						// Makes the window background transparent and sets a fixed 280dp width in
						// pixels (840 px at density 3.0), with the height wrapping the content.
						CommonHelpers.applyDialogWindowColor(alertDialog.window, Color.TRANSPARENT, alertDialog)
								.setLayout(CalculateUtils.dp2px(280.0f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
						// Clearing the reference on dismiss means a non-null dialog field signals
						// a dialog still on screen.
						alertDialog.setOnDismissListener { reactionCompleteDialog.dialog = null }
						alertDialog.setCancelable(true)
						alertDialog.setCanceledOnTouchOutside(true)
						reactionCompleteDialog.dialog = alertDialog
					}
				}
			}
		} else {
			//  응답 에러
			activity.errorDialog = ErrorDialog.getInstance(activity)
					.setContent(RxNetworkHelper.parseErrorResponse(it.errorBody())?.message, true)
			// The value was assigned just above, so the non-null assertion cannot fail here; the
			// message may be null when the error body cannot be parsed.
			activity.errorDialog!!.show()
		}
	}
}
