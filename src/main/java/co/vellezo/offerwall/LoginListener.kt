package co.vellezo.offerwall

/** Called once the host app has logged a user in (a user id was set). */
interface LoginListener {
    fun onLogin()
}
