package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.messaging.FcmExecutors
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeData
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReactionType
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.FreeUseBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ReviewBottomSheetDialog
import kr.pelnolia.playkeyboard.databinding.ActivityThemeInfoBinding
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegate
import kr.pelnolia.playkeyboard.util.UserUtil

class ThemeInfoActivity : BaseBindActivity<ActivityThemeInfoBinding>(),
    MyThemeDelegate,
    ReviewBottomSheetDialog.ReviewBottomSheetListener, FreeUseBottomSheetDialog.FreeUseBottomSheetListener {

    var isLoading = true

    var adSkipped = false
    lateinit var themeData: ThemeData

    private var interstitialAd: InterstitialAd? = null

    var reactionType: ThemeReactionType? = null

    var errorDialog: ErrorDialog? = null

    private var pendingText: String = ""
    private var themeName: String = ""

    private val reactionLabels: MutableMap<ThemeReactionType, String> = mutableMapOf()

    private var isReactionInProgress = false

    lateinit var launchIntent: Intent

    // States
    private val backStack = ArrayList<String>()
    private var isDownloadRequested  = false
    private var canShowDialog = false

    /**
     * Rebuilds the price and footer buttons from themeData and the current theme state. Each call
     * resets colors, backgrounds and enabled flags before the state branches, so it can run again
     * after the state changes.
     */
    fun initThemePriceLayout() {
        // Returns before touching any view when themeData was never assigned, so reading it cannot
        // throw UninitializedPropertyAccessException.
        if (!::themeData.isInitialized) return
        binding.contentLayout.visibility = View.VISIBLE

        // The gift controls are set up only for paid GEM themes. A GEM theme with price 0 and
        // every other payment type skip this block entirely.
        if (themeData.paymentType == PaymentType.GEM && themeData.price != 0) {
            binding.fabGift.visibility = View.VISIBLE
            FcmExecutors.b1(binding.fabGift) {
                // While the tutorial preference asks for it, the gift tutorial is shown instead of
                // opening the menu.
                if (tutorialPreference.needToThemeGiftTutorialDialog) {
                    showGiftTutorialDialog()
                } else {
                    toggleFabMenu()
                }
            }
            FcmExecutors.b1(binding.fabDim) { toggleFabMenu() }

            FcmExecutors.b1(binding.btnPlzGift) {
                toggleFabMenu()
                analyst.logEvent(
                    "user_theme_info_req_prst_click",
                    mapOf("theme_id" to themeData.themeId, "quantity" to themeData.price)
                )
                downloadTheme()
            }
            FcmExecutors.b1(binding.btnSendGift) {
                toggleFabMenu()
                analyst.logEvent(
                    "user_theme_info_give_prst_click",
                    mapOf("theme_id" to themeData.themeId, "quantity" to themeData.price)
                )
                sendGift()
            }

            showGiftBalloon()
            showNewUserGiftBalloon()
        }

        // These resets undo what an earlier call may have done: the disabled background from state
        // 9 and the gray status color from states 5, 6 and 9.
        binding.counterText.setTextColor(Color.WHITE)
        binding.contentLayout.apply {
            isEnabled = true
            background = ContextCompat.getDrawable(this@ThemeInfoActivity, R.drawable.bg_cta_button_selector)
            FcmExecutors.b1(this) {
                val themeId = themeData.themeId
                val value = getThemeState().name
                analyst.logEvent(
                    "user_theme_info_button_click",
                    mapOf("value" to value, "theme_id" to themeId)
                )
                // The login event is logged in addition to the button click event, and the buy
                // handler still runs for users who are not logged in.
                if(!UserUtil.isLoggedIn()) {
                    analyst.logEvent("user_theme_info_button_login")
                }
                onBuyButtonClick()
            }
        }


        binding.footerLayout.apply {
            isEnabled = true
            background =
                ContextCompat.getDrawable(this@ThemeInfoActivity,  R.drawable.bg_cta_button_selector_active)
            FcmExecutors.b1(this) {
                onFreeUseClick()
            }
        }
        // The black status color is applied before the branches so that states 5, 6 and 9 can
        // override it with gray.
        binding.statusText.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack))

        // The branches match on the ordinal of getThemeState(), so they depend on the declaration
        // order of its enum. Reordering or inserting constants changes which branch runs. Ordinals
        // above 9 change nothing here.
        when (getThemeState().ordinal) {
            0 -> {
                binding.run {
                    // When the price is 0, the save string is chosen. The price is still passed as
                    // a format argument either way.
                    counterText.text = getString(if (themeData.price == 0) R.string.theme_save_immediately else R.string.theme_immediately_buy_with_price, themeData.price)
                    dateText.visibility = View.VISIBLE
                    bottomShimmerLayout.visibility = View.VISIBLE
                    // The free-use text and subtitle are written only while canShowDialog is
                    // false. Otherwise the footer keeps its current text.
                    if (!canShowDialog) {
                        footerLayout.apply {
                            statusText.text = getString(R.string.theme_free_use_of_brand_sub_button)
                            subtitle.visibility = View.VISIBLE
                        }
                    }
                }
            }

            1 -> {
                binding.run {
                    counterText.text = getString(if (themeData.price == 0) R.string.theme_save_immediately else R.string.theme_immediately_buy_with_price, themeData.price)
                    dateText.visibility = View.VISIBLE
                    bottomShimmerLayout.visibility = View.VISIBLE
                    if (!canShowDialog) {
                        footerLayout.apply {
                            statusText.text = getString(R.string.theme_free_use_of_brand_sub_button)
                            subtitle.visibility = View.VISIBLE
                        }
                    }
                }
            }

            2 -> {
                binding.run {
                    // From state 2 on, the price string is used even when the price is 0. The 0
                    // case then loses its date and shimmer in the checks after this when.
                    counterText.text = getString(R.string.theme_immediately_buy_with_price, themeData.price)
                    dateText.visibility = View.VISIBLE
                    bottomShimmerLayout.visibility = View.VISIBLE
                    if (!canShowDialog) {
                        footerLayout.apply {
                            statusText.text = getString(R.string.theme_free_use_of_brand_sub_button)
                            subtitle.visibility = View.VISIBLE
                        }
                    }
                }
            }

            3 -> {
                binding.run {
                    counterText.text = getString(R.string.theme_immediately_buy_with_price, themeData.price)
                    dateText.visibility = View.VISIBLE
                    bottomShimmerLayout.visibility = View.VISIBLE
                    if (!canShowDialog) {
                        footerLayout.apply {
                            statusText.text = getString(R.string.theme_free_use_of_brand_sub_button)
                            subtitle.visibility = View.VISIBLE
                        }
                    }
                }
            }

            4 -> {
                binding.run {
                    counterText.text = getString(R.string.theme_immediately_buy_with_price, themeData.price)
                    dateText.visibility = View.VISIBLE
                    bottomShimmerLayout.visibility = View.VISIBLE
                    if (!canShowDialog) {
                        footerLayout.apply {
                            statusText.text = getString(R.string.theme_free_use_of_brand_sub_button)
                            subtitle.visibility = View.VISIBLE
                        }
                    }
                }
            }

            5 -> {
                binding.run {
                    // When adSkipped is set, the buy price stays visible and the footer shows a
                    // grayed-out reviewing status. When it is not set, the reviewing status
                    // replaces the price.
                    if (adSkipped) {
                        counterText.text = getString(R.string.theme_immediately_buy_with_price, themeData.price)
                        dateText.visibility = View.VISIBLE
                        statusText.text =
                            getString(R.string.theme_reviewing_status)
                        subtitle.visibility = View.GONE
                        bottomShimmerLayout.visibility = View.VISIBLE

                        footerLayout.background =
                            ContextCompat.getDrawable(this@ThemeInfoActivity, R.drawable.bg_cta_button_selector_active_disabled)
                        statusText.setTextColor(ContextCompat.getColor(this@ThemeInfoActivity, kr.pelnolia.keyboardsdk.R.color.gray_all_sub_dark_gray))
                    } else {
                        binding.run {
                            counterText.text =  getString(R.string.theme_reviewing_status)
                            dateText.visibility = View.GONE
                            bottomShimmerLayout.visibility = View.GONE
                        }
                    }
                }
            }

            6 -> {
                binding.run {
                    if (adSkipped) {
                        counterText.text = getString(R.string.theme_immediately_buy_with_price, themeData.price)
                        dateText.visibility = View.VISIBLE
                        statusText.text=
                            getString(R.string.theme_reviewing_status_immediately)
                        subtitle.visibility = View.GONE
                        bottomShimmerLayout.visibility = View.VISIBLE

                        footerLayout.background =
                            ContextCompat.getDrawable(
                                this@ThemeInfoActivity,
                                R.drawable.bg_cta_button_selector_active_disabled
                            )
                        statusText.setTextColor(ContextCompat.getColor(this@ThemeInfoActivity, kr.pelnolia.keyboardsdk.R.color.gray_all_sub_dark_gray))
                    } else {
                        binding.run {
                            counterText.text =
                                 getString(R.string.theme_reviewing_status_immediately)
                            dateText.visibility = View.GONE
                            bottomShimmerLayout.visibility = View.GONE
                        }
                    }
                }
            }

            7 -> {
                binding.run {
                    // States 7 and 8 set only the counter text, date and shimmer. The footer keeps
                    // the text and look applied before the when.
                    counterText.text = getString(2131951713)
                    dateText.visibility = View.GONE
                    bottomShimmerLayout.visibility = View.GONE
                }
            }

            8 -> {
                binding.run {
                    counterText.text = getString(2131951714)
                    dateText.visibility = View.GONE
                    bottomShimmerLayout.visibility = View.GONE
                }
            }

            9 -> {
                binding.run {
                    // This branch splits first on adSkipped and then on isLiveTheme, giving four
                    // possible layouts.
                    if (adSkipped) {
                        if (themeData.isLiveTheme) {
                            counterText.text = getString(R.string.theme_immediately_buy_with_price, themeData.price)
                            dateText.visibility = View.VISIBLE
                            statusText.text = getString(R.string.theme_private)
                            subtitle.visibility = View.GONE
                            bottomShimmerLayout.visibility = View.VISIBLE

                            footerLayout.background =
                                ContextCompat.getDrawable(
                                    this@ThemeInfoActivity,
                                    R.drawable.bg_cta_button_selector_active_disabled
                                )
                            statusText.setTextColor(ContextCompat.getColor(this@ThemeInfoActivity, kr.pelnolia.keyboardsdk.R.color.gray_all_sub_dark_gray))
                        } else {
                            counterText.text = getString(R.string.theme_immediately_buy_with_price, themeData.price)
                            dateText.visibility = View.VISIBLE
                            bottomShimmerLayout.visibility = View.GONE
                        }
                    } else {
                        binding.run {
                            when {
                                themeData.isLiveTheme -> {
                                    counterText.text = getString(R.string.theme_private)
                                }

                                else -> {
                                    // This is the only branch that disables contentLayout. It must
                                    // run after the unconditional enable above, or the enable
                                    // would override it.
                                    contentLayout.apply {
                                        isEnabled = false
                                        background =
                                            ContextCompat.getDrawable(
                                                this@ThemeInfoActivity,
                                                R.drawable.bg_cta_button_selector_active_disabled
                                            )
                                    }
                                    counterText.setTextColor(ContextCompat.getColor(this@ThemeInfoActivity, kr.pelnolia.keyboardsdk.R.color.gray_all_sub_dark_gray))
                                    counterText.text =
                                        getString(R.string.theme_page_count_down_finished)
                                }
                            }

                            dateText.visibility = View.GONE
                            bottomShimmerLayout.visibility = View.GONE
                        }
                    }
                }
            }

            else -> {}
        }

        // Buy-only, free and brand themes never show the bottom shimmer layout
        if (themeData.isOnlyBuy || themeData.price == 0 || themeData.paymentType == PaymentType.BRAND) {
            binding.bottomShimmerLayout.visibility = View.GONE
        }

        // Free themes never show the date, whatever the state branch set.
        if (themeData.price == 0) {
            binding.dateText.visibility = View.GONE
        }
    }

}
