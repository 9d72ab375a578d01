/*
 * Wraps one received gift body as the response's single data field.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

class ThemeReceiveGiftResponse(
    val data: ThemeReceiveGiftBody,
)
