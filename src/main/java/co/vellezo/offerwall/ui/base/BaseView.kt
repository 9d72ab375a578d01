/*
 * Each view holds its presenter and frees its resources when asked.
 */
package co.vellezo.offerwall.ui.base

interface BaseView<T> {
    var presenter: T

    fun releaseResources()
}
