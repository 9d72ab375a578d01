/*
 * Constructing it makes it the view's presenter; start loads the ad under the "detail" source, and
 * participate asks VellezoInternal for a landing URL. Each callback clears the loading state
 * before showing a result. The ad kept from the last load is what participate checks, so
 * participate does nothing until a load has delivered an ad.
 */
package co.vellezo.offerwall.ui.base.detail

import android.content.Context
import co.vellezo.offerwall.ParticipateCallback
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.data.source.AdRepository

/** Loads one ad into the detail view and takes part in it; a completed, capped or already installed ad only shows a message. */
internal class DefaultOfwDetailPresenter(
    private val adId: Int,
    private val repository: AdRepository,
    private val view: OfwDetailContract.View,
    private val context: Context
) : OfwDetailContract.Presenter {
    private var ad: Ad? = null

    init {
        view.presenter = this
    }

    override fun start() = loadAd()

    override fun unsubscribe() {}

    private fun loadAd() {
        view.showLoading(true)
        repository.getAd(adId, "detail", object : AdDataSource.GetAdCallback {
            override fun onAdLoaded(ad: Ad?) {
                // Load results that arrive after the view has gone inactive are dropped.
                if (!view.isActive()) return
                view.showLoading(false)
                view.hideNetworkError()
                // A null ad is stored too, clearing any earlier one, and nothing is shown.
                this@DefaultOfwDetailPresenter.ad = ad
                ad?.let { view.showAd(it) }
            }

            override fun onDataNotAvailable(throwable: Throwable) {
                if (!view.isActive()) return
                view.showLoading(false)
                view.showNetworkError()
            }
        })
    }

    override fun handleAction(action: String) {
        if (action == "reload") loadAd()
    }

    override fun participate() {
        val ad = ad ?: return
        // Checks run in this order, so a completed ad that is also capped shows ALREADY_DONE.
        when {
            ad.isCompleted -> return view.showMessage(OfwDetailContract.View.MessageType.ALREADY_DONE)
            ad.adStatus == Ad.AdStatus.EXCEED_TIME_CAP -> return view.showMessage(OfwDetailContract.View.MessageType.EXCEED_TIME_CAP)
            !ad.isPassedTargetPackages() -> return view.showMessage(OfwDetailContract.View.MessageType.ALREADY_INSTALLED)
        }
        view.showLoading(true)
        VellezoInternal.participate(ad.id, object : ParticipateCallback {
            override fun onParticipated(landingUrl: String): Boolean {
                view.showLoading(false)
                view.openUrl(landingUrl)
                return false
            }

            override fun onFailure(error: VellezoError) {
                view.showLoading(false)
                // A dialog sent with the error takes precedence over the generic error display.
                error.dialog?.let { view.showCustomDialog(it) } ?: view.showError(error)
            }

            override fun onError(throwable: Throwable) {
                view.showLoading(false)
                // Failures without a VellezoError show the network error view.
                view.showNetworkError()
            }
        })
    }
}
