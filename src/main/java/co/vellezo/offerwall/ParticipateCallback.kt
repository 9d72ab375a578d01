package co.vellezo.offerwall

import co.vellezo.offerwall.data.VellezoError

interface ParticipateCallback {
    /** Returns true to have the landing URL opened. */
    fun onParticipated(landingUrl: String): Boolean
    fun onFailure(error: VellezoError)
    fun onError(throwable: Throwable)
}
