package co.vellezo.offerwall

import java.util.UUID

/** Where an opened ad came from; a new session is made each time the list opens. */
class VellezoSession {
    val requestId: String = UUID.randomUUID().toString()
    var sessionId: String? = null
    var source: String? = null
    var sourceDetail: String? = null
    var tabSlug: String? = null
    var tagSlug: String? = null

    fun newSessionId() = UUID.randomUUID().toString()
}
