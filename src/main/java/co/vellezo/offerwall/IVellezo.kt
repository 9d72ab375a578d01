/*
 * One internal contract: start participation for a click key, reporting through an optional
 * callback.
 */
package co.vellezo.offerwall

internal interface IVellezo {
    fun participate(clickKey: Int, listener: ParticipateCallback?)
}
