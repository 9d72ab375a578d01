/*
 * Works as a one-shot login callback: on login it unregisters itself from VellezoInternal, then
 * opens the support page.
 */
package co.vellezo.offerwall.ui.base.list

import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.LoginListener

internal class ContactsLoginListener : LoginListener {
    override fun onLogin() {
        VellezoInternal.loginListener = null
        VellezoInternal.openSupportPage()
    }
}
