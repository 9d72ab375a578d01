/*
 * Ties the detail screen's view and presenter together: the presenter loads the ad and takes part
 * in it, while the view shows loading, the ad, messages, errors and dialogs, and opens URLs.
 */
package co.vellezo.offerwall.ui.base.detail

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.CustomDialog
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.ui.base.BasePresenter
import co.vellezo.offerwall.ui.base.BaseView

interface OfwDetailContract {
    interface View : BaseView<Presenter> {
        enum class MessageType { ALREADY_DONE, ALREADY_INSTALLED, NOT_FOUND_PLAYSTORE, EXCEED_TIME_CAP }

        fun showMessage(messageType: MessageType)
        fun showLoading(loading: Boolean)
        fun showAd(ad: Ad)
        fun showError(vellezoError: VellezoError)
        /**
         * Lets the presenter ignore results that come back after the view has gone.
         */
        fun isActive(): Boolean
        fun showNetworkError()
        fun hideNetworkError()
        fun openUrl(url: String)
        fun showCustomDialog(custom: CustomDialog)
        fun setActionBarTitle(title: String)
    }

    interface Presenter : BasePresenter {
        fun participate()

        /** "reload" loads the ad again. */
        fun handleAction(action: String)
    }
}
