package co.vellezo.offerwall

import android.graphics.drawable.AnimationDrawable
import co.vellezo.offerwall.ui.DefaultPrepareView
import co.vellezo.offerwall.ui.PrepareView

/** The host's look for the offerwall screens: title, loading animation and the view shown before the list. */
class VellezoConfig {
    var actionBarTitle: String? = null
    var loadingAnimation: AnimationDrawable? = null
    var prepareViewClass: Class<out PrepareView> = DefaultPrepareView::class.java
}
