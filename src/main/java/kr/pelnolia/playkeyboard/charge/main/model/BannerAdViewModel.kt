package kr.pelnolia.playkeyboard.charge.main.model

import android.view.View

/**
 * The banner row of the free tab; layout is the loaded ad view, or null while none is loaded.
 */
class BannerAdViewModel(val layout: View?)
