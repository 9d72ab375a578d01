/*
 * Carries the share link and share text for a theme request.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

class ThemeRequestData(
    val shareDynamicUrl: String,
    val shareText: String,
)
