/*
 * Wraps a nullable KeyboardHighlightData, so callers must handle data being null.
 */
package kr.pelnolia.keyboardsdk.data.remote.repo

class KeyboardHighlightResponse(
    val data: KeyboardHighlightData?
)
