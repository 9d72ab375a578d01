/*
 * Builds a banner AdView for the menu view when invoked, picking the ad unit from the stored admin
 * flag and the size from the view's mAdSize.
 */
package kr.pelnolia.keyboardsdk.feature.menu

import com.google.android.gms.ads.AdView
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference

class AdViewInitializer(private val menuKeyboardView: MenuKeyboardView) : () -> AdView {
    override fun invoke() = AdView(menuKeyboardView.context).apply {
        // Admin users get the test banner unit
        adUnitId = if (CredentialPreference.getInstance(context).userIsAdmin) "ca-app-pub-3940256099942544/6300978111" else "ca-app-pub-0000000000000000/0000000000"
        adSize = menuKeyboardView.mAdSize
    }
}
