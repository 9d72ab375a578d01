/*
 * Once login completes, unregisters itself as the login listener and opens the support page.
 */
package co.vellezo.offerwall.ui.base.listpager

import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.LoginListener

class ContactsLoginListener : LoginListener {
  override fun onLogin() {
    VellezoInternal.loginListener = null
    VellezoInternal.openSupportPage()
  }
}
