/*
 * Target that KeyboardFeature.attach and detach pass the feature to.
 */
package kr.pelnolia.keyboardsdk.feature

interface KeyboardFeatureView {
    fun attach(feature: KeyboardFeature)
    fun detach(feature: KeyboardFeature)
}
