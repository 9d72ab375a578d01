/*
 * Parses a keyboard theme from JSON text, a file or a stream with Gson into one object tree. The
 * constructor holds id, name and version. Key, top bar, emoji, popup and background settings sit
 * in body properties that Gson sets by field name. Nested Key and Popup group the per-key-kind
 * styles and the popup styles.
 */
package kr.pelnolia.keyboardsdk.data.model.theme

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.FileReader
import java.io.InputStream
import java.io.InputStreamReader

data class KeyboardThemeData(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("version")
    val version: String
) {
    /**
     * Body properties are outside the data-class equals, hashCode, toString and copy, so two
     * themes with the same id, name and version compare equal whatever their styles.
     */
    @SerializedName("key")
    var key: Key? = null

    @SerializedName("topbar")
    var topbar: TopBarThemeData? = null

    @SerializedName("emoji")
    var emoji: EmojiThemeData? = null

    @SerializedName("popup")
    var popup: Popup? = null


    @SerializedName("isLiveTheme")
    var isLiveTheme: Boolean = false

    @SerializedName("backgroundImage")
    var backgroundImage: String? = null

    @SerializedName("backgroundGradient")
    var backgroundGradient: GradientData? = null

    @SerializedName("backgroundColor")
    var backgroundColor: String? = null

    @SerializedName("liveCurtainOpacity")
    var liveCurtainOpacity: String? = null


    /// Json을 읽어오는 static method들 /////////////////////////////////////////
    companion object {
        fun load(json: String) : KeyboardThemeData{
            return Gson().fromJson<KeyboardThemeData>(json, KeyboardThemeData::class.java)
        }

        fun loadFromFile(file: File) : KeyboardThemeData {
            // use closes the reader after parsing, even if Gson throws; the file is read in the
            // platform default charset.
            return FileReader(file).use { Gson().fromJson(it, KeyboardThemeData::class.java) }
        }

        fun load(input: InputStream) : KeyboardThemeData{
            // The reader is not closed here, so the caller still owns the input stream and must
            // close it.
            return Gson().fromJson(InputStreamReader(input), KeyboardThemeData::class.java)
        }
    }
    ////////////////////////////////////////////////////////////////////////////



    /// 자식 클래스 정의 ////////////////////////////////////////////////////////
    data class Key(
        @SerializedName("text")
        var textKey : KeyThemeData? = null,

        @SerializedName("special")
        var specialKey : KeyThemeData? = null,

        @SerializedName("number")
        var numberKey : KeyThemeData? = null,

        @SerializedName("shiftColorSelected")
        var shiftColorSelected : String? = null,

        @SerializedName("custom")
        var customKeys : Map<String, KeyThemeData>? = null,

        @SerializedName("row")
        var rowKeys : Map<String, KeyThemeData>? = null
    )

    data class Popup(
        @SerializedName("preview")
        var preview: KeyPopupThemeData,

        @SerializedName("miniKeyboard")
        var minikeyboard: KeyPopupThemeData
    )
    ////////////////////////////////////////////////////////////////////////////
}
