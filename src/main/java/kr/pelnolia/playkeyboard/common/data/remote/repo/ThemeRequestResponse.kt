/*
 * Wraps the theme request share data as the response's data field.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

class ThemeRequestResponse(
    val data: ThemeRequestData
)
