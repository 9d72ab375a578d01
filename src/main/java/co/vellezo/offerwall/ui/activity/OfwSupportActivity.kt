package co.vellezo.offerwall.ui.activity

/** The inquiry page (VellezoInternal.urlInfo.supportUrl). */
open class OfwSupportActivity : OfwDetailWebViewActivity()
