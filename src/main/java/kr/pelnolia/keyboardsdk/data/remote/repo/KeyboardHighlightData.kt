/*
 * Groups platforms, integer version bounds and textual start and end times; as a plain class,
 * equality compares references.
 */
package kr.pelnolia.keyboardsdk.data.remote.repo

class KeyboardHighlightData(
    val _id: String,
    val lang: String,
    val platform: List<String>,
    val minimulVersion: Int,
    val maximumVersion: Int,
    val startAt: String,
    val endAt: String,
    val configType: String
)
