/*
 * Wraps the OTM theme call: a result flag, the OTMBody payload and a message.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class OTMThemeResponse(
    val result:Boolean,
    val data:OTMBody,
    val message:String
)
