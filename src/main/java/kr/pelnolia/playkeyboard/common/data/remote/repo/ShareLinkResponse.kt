/*
 * Share reply with a required data string; message defaults to null when omitted.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class ShareLinkResponse(
    val data: String,
    val message: String? = null
)
