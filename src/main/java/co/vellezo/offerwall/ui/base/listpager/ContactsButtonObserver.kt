package co.vellezo.offerwall.ui.base.listpager

import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.VellezoInternal
import io.reactivex.functions.Consumer

// Opens the support page when a user is set, otherwise asks for a login.
internal open class ContactsButtonObserver<T> : Consumer<T> {
  /**
   * Each emitted value triggers this check, and the value itself is ignored.
   */
  override fun accept(t: T) {
    if (Vellezo.getUid() != null) {
      VellezoInternal.openSupportPage()
    } else {
      VellezoInternal.loginListener = ContactsLoginListener()
      Vellezo.requestLogin()
    }
  }
}
