/*
 * A live theme motion stores resource file names, and getStickerFile resolves them to a file under
 * filesDir/theme/<themeId>/live.
 */
package kr.pelnolia.keyboardsdk.data.model.theme

import android.content.Context
import com.google.gson.annotations.SerializedName
import java.io.File

data class LiveThemeMotion(
    var name: String = "",
    var image: String = "",
    var sticker: String? = null,
    var motionType: List<LiveThemeMotionType> = emptyList(),
    @Deprecated("")
    var keywords: MutableList<String> = mutableListOf(),
    @SerializedName("scale_type")
    var scaleType: String = SCALE_TYPE_DEFAULT
) {
    companion object {
        const val SCALE_TYPE_CROP_CENTER = "crop_center"
        const val SCALE_TYPE_CROP_INSIDE = "crop_inside"
        const val SCALE_TYPE_DEFAULT = SCALE_TYPE_CROP_INSIDE
    }

    /**
     * Resolution tries three files in turn: the named sticker if it exists, then the image's base
     * name plus "_white.gif", then the image's own file name, which is returned even if it is
     * missing.
     */
    fun getStickerFile(context: Context, themeId: String): File {
        if (sticker != null) {
            val stickerFile = File(context.filesDir, "theme/${themeId}/live/${sticker}")
            if (stickerFile.exists()) {
                return stickerFile
            }
        }
        val imageFile = File(image)
        // If image is an existing path such as "/x/smile.png", the first candidate is
        // "smile_white.gif"; otherwise the whole string is used as the name, extension included.
        val imageName = if (imageFile.exists()) {
            imageFile.nameWithoutExtension
        } else {
            image
        }
        // Prefer the '_white.gif' variant of the image, else fall back to the image itself
        val file = File(context.filesDir, "theme/${themeId}/live/${imageName}_white.gif")
        if (!file.exists()) {
            return File(context.filesDir, "theme/${themeId}/live/${imageFile.name}")
        }
        return file
    }
}
