/*
 * Decides when native ads may appear and loads them into a given NativeAdView. canShowAdsApp
 * rejects a fixed list of package names. adShowTimeCoolTime compares the minutes since the last
 * recorded show against an hour and minute threshold, and stores the new time only when the check
 * passes. Show counts and a maximum live in AdvertisementPreference, and todayShowAdCount clears
 * the count when the stored date differs from today. Both refresh methods build an AdLoader whose
 * native ad callback fills the view through one of two populate methods, each ending with
 * setNativeAd.
 */
package kr.pelnolia.keyboardsdk.manager

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.data.pref.AdvertisementPreference
import kr.pelnolia.keyboardsdk.func.remoteconfig.FirebaseRCUtils
import kr.pelnolia.keyboardsdk.func.time.getTime
import kr.pelnolia.keyboardsdk.func.time.getTodayData

class AdvertisementManger(var context: Context) {
    val pref = AdvertisementPreference.getInstance(context)
    /**
     * These thresholds are read once when the manager is constructed, so later values in
     * FirebaseRCUtils are not seen by this instance.
     */
    var advertisingTimeHour = FirebaseRCUtils.advertisingTimeHour
    var advertisingTimeMinute = FirebaseRCUtils.advertisingTimeMinute

    var KAKAOTALK = "com.kakao.talk"
    var WHATSAPP = "com.whatsapp"
    var INATAGRAM = "com.instagram.android"
    var YOUTUBE = "com.google.android.youtube"
    var DISCORD = "com.discord"
    var TWITTER = "com.twitter.android"
    var FACEBOOK = "com.facebook.katana"
    var FACEBOOKLITE= "com.facebook.lite"
    var FACEBOOKMESSENGER= "com.facebook.orca"
    var FACEBOOKMESSENGERLITE= "com.facebook.mlite"
    var TIKTOK = "com.ss.android.ugc.trill"
    var TELEARAM = "org.telegram.messenger"
    var LINE = "jp.naver.line.android"

    /**
     * The list holds the string values current at construction, so reassigning a name var
     * afterwards does not change it.
     */
    var adNotShowAppList = arrayListOf(KAKAOTALK,WHATSAPP,INATAGRAM,YOUTUBE,DISCORD,TWITTER,FACEBOOK,
        FACEBOOKMESSENGER,FACEBOOKMESSENGERLITE, TIKTOK, FACEBOOKLITE, TELEARAM,LINE)
    /**
     * Returns false when addName exactly and case-sensitively matches any listed package; the loop
     * always runs through the whole list.
     */
    fun canShowAdsApp(addName: String):Boolean {
        var canShowAd = true
        adNotShowAppList.forEach {
           if(addName == it) canShowAd = false
        }
        return canShowAd
    }

    /**
     * Requests one native ad and fills adView through populateNativeKeyBoardAdView on success; a
     * failed load leaves adView untouched.
     */
    fun refreshAdKeyBoard(ADMOB_AD_UNIT_ID: String, adView: NativeAdView) {
        val builder = AdLoader.Builder(adView.context, ADMOB_AD_UNIT_ID)
        val adLoader: AdLoader

        builder.forNativeAd { unifiedNativeAd -> populateNativeKeyBoardAdView(unifiedNativeAd, adView) }

        adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            }
        }).build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Same flow as refreshAdKeyBoard, but it fills adView through populateNativeAdView, which also
     * handles the icon.
     */
    fun refreshToolbarAd(ADMOB_AD_UNIT_ID: String, adView: NativeAdView) {
        val builder = AdLoader.Builder(adView.context, ADMOB_AD_UNIT_ID)
        val adLoader: AdLoader

        builder.forNativeAd { unifiedNativeAd -> populateNativeAdView(unifiedNativeAd, adView) }

        adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            }
        }).build()

        adLoader.loadAd(AdRequest.Builder().build())
    }
    // adAppearTimeCoolTime
    fun adShowTimeCoolTime(): Boolean {


        // The time elapsed since the last show, wrapped across midnight, must reach the combined
        // hour and minute threshold. With thresholds 1h 0m, a last show at 10:30 and now 12:40,
        // the gap is 130 minutes, so it passes.
        val elapsedMinutes = ((getTime("HH") * 60 + getTime("mm") - (pref.adShowHour * 60 + pref.adShowMinute)) % (24 * 60) + 24 * 60) % (24 * 60)
        // Whole hours are checked first: with a 1h 0m threshold and a 50-minute gap, 50 / 60 is 0,
        // so this returns false. A gap of exactly 24 hours wraps to 0 minutes and also fails.
        if (elapsedMinutes / 60 < advertisingTimeHour) {
            // hour
            return false
        }
        else if(elapsedMinutes < advertisingTimeHour * 60 + advertisingTimeMinute) {
                // minute
                return false
            }
        else {

            // hour, min
            pref.adShowHour = getTime("HH")
            // Together with the hour above, this becomes the reference for the next check; a
            // failed check keeps the old reference.
            pref.adShowMinute = getTime("mm")
            return true
        }
    }
    // adMaxCount
    fun saveUserShowAdCountMax(count: Int) {
        pref.adMaxCount = count
    }
    fun getUserShowAdCountMax():Int {
        return pref.adMaxCount
    }
    /**
     * Overwrites any stored maximum with 2.
     */
    fun setUserShowAdCountMax() {
        saveUserShowAdCountMax(2)
    }
    // adShowCount
    fun userShowAdCount():Int {
        return pref.adShowCount
    }
    fun userShowAdCountAdd() {
        // Read-modify-write on the preference; nothing here compares the count with adMaxCount.
        pref.adShowCount = pref.adShowCount+1
    }
    fun userShowAdCountReset() {
        pref.adShowCount = 0
    }



    /**
     * The views must be bound by id before the assets are set. The icon card is hidden whenever
     * the ad has no icon drawable.
     */
    private fun populateNativeAdView(ad: NativeAd, adView: NativeAdView) {
        //UI
        adView.iconView = adView.findViewById<ImageView>(R.id.AdIconImageView)
        adView.bodyView = adView.findViewById<TextView>(R.id.AdContextTextView)
        adView.callToActionView = adView.findViewById<TextView>(R.id.adContextCloseImageView)
        val imageCardViewView = adView.findViewById<CardView>(R.id.adImageCardView)

        // Set other ad assets.
        if (ad.icon?.drawable == null) {
            imageCardViewView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                ad.icon?.drawable
            )
            imageCardViewView.visibility = View.VISIBLE
        }

        // With a null body the text view keeps whatever text it already had.
        if (ad.body != null) {
            // For a null advertiser, toString() yields the string null, which showAdvertiser
            // rejects.
            if (showAdvertiser(ad.advertiser.toString(), ad.body.toString()))
                (adView.bodyView as TextView).text = "${ad.advertiser} | ${ad.body}"
            else (adView.bodyView as TextView).text = ad.body
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(ad)
    }

    /**
     * Same body handling as populateNativeAdView, but no icon is bound here.
     */
    private fun populateNativeKeyBoardAdView(ad: NativeAd, adView: NativeAdView) {
        //UI
        adView.bodyView = adView.findViewById<TextView>(R.id.AdContextTextView)
        adView.callToActionView = adView.findViewById<TextView>(R.id.adContextCloseImageView)
        val adCardView = adView.findViewById<CardView>(R.id.adImageCardView)

        if (ad.body != null) {
            if (showAdvertiser(ad.advertiser.toString(),ad.body.toString()))
                (adView.bodyView as TextView).text = "${ad.advertiser} | ${ad.body}"
            else (adView.bodyView as TextView).text = ad.body
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(ad)
    }


    /**
     * Returns true only when the advertiser is not the string null, is at most 8 characters long
     * and is not already in the body (case-sensitive). For example, Acme with body Buy now returns
     * true, so the text shows Acme | Buy now. An empty advertiser is always contained in the body,
     * so it returns false.
     */
    fun showAdvertiser(advertiser: String, adBody: String):Boolean {
        return if(adBody.contains(advertiser,false) || advertiser == "null" || advertiser.length > 8) {
            false
        } else {
            true
        }
    }

    /**
     * This is the only place the show count is reset, so the count carries over across days until
     * this runs.
     */
    fun todayShowAdCount() {
        if (pref.date != getTodayData()) {
            // 다음 날 초기화
            pref.date = getTodayData()
            userShowAdCountReset()
        }
    }
}
