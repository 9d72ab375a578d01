package co.vellezo.offerwall.ui.base

interface BasePresenter {
    fun start()

    /** The view calls it on resume; it starts the presenter. */
    fun subscribe() = start()

    fun unsubscribe()
}
