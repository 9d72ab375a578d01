/*
 * Shows an exit dialog whose body text comes from a loaded AdMob native ad, and reports the user's
 * choice through a callback. The constructor inflates the layout, wires both buttons and attaches
 * the view to the dialog builder. loadAd must run afterwards to request an ad; its listener fills
 * bodyText and sets isAdLoaded. Each button click and each ad click notifies the callback and then
 * dismisses dialog. dismiss has no effect while dialog is still null, and nothing in this class
 * assigns it.
 */
package kr.pelnolia.playkeyboard.common.func.ad

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.nativead.NativeAd

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.playkeyboard.util.UserUtil

/**
 * 종료 팝업에 AdMob 네이티브 광고를 띄우는 클래스
 */
class AdmobEndingPopupAd(val activity: Activity){
    val dialogBuilder: AlertDialog.Builder
    val layout: View

    val leftButton: Button
    val rightButton: Button
    val bodyText: TextView
    private lateinit var adLoader: AdLoader
    private var nativeAd: NativeAd? = null
    /**
     * Starts false, becomes true in onAdLoaded and goes back to false in onAdFailedToLoad.
     */
    var isAdLoaded = false
    var dialog: AlertDialog? = null

    /**
     * Button clicks use a safe call, so a null callback is skipped there. The ad-click path uses
     * !!, so a callback must be set before an ad can be clicked.
     */
    var callback: AdmobEndingCallback?= null

    init {
        dialogBuilder = AlertDialog.Builder(activity)
        layout = LayoutInflater.from(activity).inflate(R.layout.dialog_ending_popup_ad, null)

        leftButton = layout.findViewById(R.id.btn_left)
        rightButton = layout.findViewById(R.id.btn_right)
        bodyText = layout.findViewById(R.id.text_body)
        // The left button reports true and the right button reports false; both then close the
        // dialog.
        leftButton.setOnClickListener {
            callback?.onResult(this, true)
            dismiss()
        }
        rightButton.setOnClickListener {
            callback?.onResult(this, false)
            dismiss()
        }

        dialogBuilder.setView(layout)
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    /**
     * Chooses the unit id by admin status, builds the loader and sets the global request
     * configuration. Only then does it send the request.
     */
    fun loadAd(){
        adLoader = AdLoader.Builder(activity, if(UserUtil.isAdmin()) "ca-app-pub-3940256099942544/2247696110" else "YOUR_ENDING_POPUP_AD_UNIT_ID")
                .forNativeAd { ad ->
                    nativeAd?.destroy()
                    nativeAd = ad
                    bodyText.text = ad.body
                }
                .withAdListener(object : AdListener(){
                    override fun onAdClicked() {
                        super.onAdClicked()
                        callback!!.onAdClicked2(this@AdmobEndingPopupAd)
                        // After a click it requests a fresh ad for the next showing, then closes
                        // the dialog.
                        loadAd()
                        dismiss()
                    }

                    override fun onAdFailedToLoad(p0: LoadAdError) {
                        super.onAdFailedToLoad(p0)
                            isAdLoaded = false
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        isAdLoaded = true
                    }
                })
                .build()

        val adRequest = AdRequest.Builder()

        val builder = RequestConfiguration.Builder()
        // Users over the remarketing age get the not-child-directed tag. Everyone else is tagged
        // child-directed and capped at content rating G. MobileAds.setRequestConfiguration is
        // process-wide, so this also affects other ad requests.
        if (CalculateUtils.isOverRemarketingAge(UserUtil.userProfile.birth)) {
            builder.setTagForChildDirectedTreatment(
                RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE
            )
        } else {
            builder.setTagForChildDirectedTreatment(
                RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
            )
            builder.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
        }
        MobileAds.setRequestConfiguration(builder.build())

        adLoader.loadAd(adRequest.build())
    }

    interface AdmobEndingCallback{
        fun onResult(popup: AdmobEndingPopupAd, result: Boolean)
        fun onAdClicked2(popup: AdmobEndingPopupAd)
    }
}
