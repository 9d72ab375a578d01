/*
 * Loads a complete keyboard theme from an id. The id is matched against the built-in models and
 * the Realm records, and the model type then chooses the source: bundled assets for "default",
 * per-theme JSON files in app storage for anything else. Parsed KeyboardThemeData is turned into a
 * tree of key, popup, top bar and emoji styles, and a pad variant is attached when its file is
 * present. String extensions at the end parse the color and dimension codes used in the data.
 */
package kr.pelnolia.keyboardsdk.theme

import android.content.Context
import android.content.res.AssetManager
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.toColorInt
import io.realm.Realm
import java.io.File
import java.io.FileNotFoundException
import kr.pelnolia.keyboardsdk.data.model.theme.KeyboardThemeData
import kr.pelnolia.keyboardsdk.ext.realm.model.KeyboardThemeModel
import kr.pelnolia.keyboardsdk.ext.realm.module.realmLibraryConfig
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.keyboardsdk.util.DisplaysCalculateUtils
import kr.pelnolia.keyboardsdk.util.Locales
import kr.pelnolia.keyboardsdk.util.SettingUtils

/**
 * 키보드 테마입니다.
 *
 * @property id 테마 아이디
 * @property name 테마 이름
 * @property version 버전
 * @property backgroundColor 배경 색상
 * @property backgroundImage 배경 이미지
 * @property isLiveTheme 라이브테마 여부.
 * @property key 키 테마
 * @property popup 팝업 테마
 * @property topbar 탑바 테마
 */
data class KeyboardTheme(
    var id: String,
    var name: String,
    var version: String,
    var backgroundColor: Int,
    var backgroundImage: Drawable?,
    val isLiveTheme: Boolean = false,
    var key: KeyboardKeys?,
    var popup: KeyboardPopupTheme?,
    var topbar: KeyboardTopBarTheme?,
    var emoji: EmojiTheme?,
    var resources: IKeyboardThemeResources?
) {

    /**
     * The constructor leaves this at 0.0, but fromData always overwrites it and uses 0.35 when the
     * value is missing.
     */
    var liveCurtainOpacity: Double = 0.0
    /**
     * Set by both loaders only when a theme-pad.json exists; otherwise it stays null.
     */
    var padTheme: KeyboardTheme? = null

    /**
     * Captures the constructor color, so it keeps the first value even if backgroundColor is
     * reassigned later.
     */
    var originalBackgroundColor = backgroundColor

    /**
     * Built once from the constructor color; reassigning backgroundColor does not update it.
     * fromData replaces it with a gradient when one is defined.
     */
    var backgroundDrawable: Drawable = ColorDrawable(backgroundColor)
    /**
     * Only loadFromInternalStorage sets this, to true when the model type is "live_custom".
     */
    var isUserCustomTheme: Boolean = false

    companion object {
        /**
         * A missing background color becomes 0, which is fully transparent. The background image
         * goes through loadBitmap, not the OrNull variant used for keys.
         */
        fun fromData(data: KeyboardThemeData, loader: IKeyboardThemeResources) =
            KeyboardTheme(
                data.id,
                data.name,
                data.version,
                data.backgroundColor?.let { it.parseColor() }
                    ?: 0,
                data.backgroundImage?.let { loader.loadBitmap(it) },
                data.isLiveTheme,
                data.key?.let { KeyboardKeys.fromData(it, loader) },
                data.popup?.let { KeyboardPopupTheme.fromData(it, loader) },
                data.topbar?.let { KeyboardTopBarTheme.fromData(it, loader) },
                data.emoji?.let { EmojiTheme.fromData(it)},
                loader,
            ).also { theme ->
                theme.originalBackgroundColor = theme.backgroundColor
                // For example, "0.5" gives 0.5, while "abc" or a missing value gives 0.35.
                theme.liveCurtainOpacity = data.liveCurtainOpacity?.toDoubleOrNull() ?: 0.35
                data.backgroundGradient?.let {
                    // Only 45 gives a top-left to bottom-right diagonal; any other value, such as
                    // 90, gives top to bottom.
                    val orientation = when (it.degree) {
                        45 -> GradientDrawable.Orientation.TL_BR
                        else -> GradientDrawable.Orientation.TOP_BOTTOM
                    }
                    // backgroundColor itself is left unchanged when the gradient replaces the
                    // solid drawable.
                    val gradientArr = intArrayOf(it.startColor.parseColor(), it.finishColor.parseColor())
                    theme.backgroundDrawable = GradientDrawable(orientation, gradientArr)
                }
            }


        /**
         * These built-in models are defined in code, not read from Realm; their type "default"
         * routes them to asset loading in load.
         */
        val DEFAULT_THEME_WHITE =
            KeyboardThemeModel(id = "1047", name = "Play White", type = "default")
        val DEFAULT_THEME_BLACK =
            KeyboardThemeModel(id = "1048", name = "Play Black", type = "default")
        val DEFAULT_THEME_AUTO =
            KeyboardThemeModel(id = "1999", name = "Play Auto", type = "default") // 자동 테마는 SDK 28 이상에서만 노출됨.

        /**
         * The auto theme is listed only when SettingUtils.isOverSdk28() is true.
         */
        fun getDefaultThemes(): List<KeyboardThemeModel> = if (SettingUtils.isOverSdk28()) {
            arrayListOf(
                DEFAULT_THEME_WHITE,
                DEFAULT_THEME_BLACK,
                DEFAULT_THEME_AUTO
            )
        } else {
            arrayListOf(DEFAULT_THEME_WHITE, DEFAULT_THEME_BLACK)
        }
        /**
         * Built-in models come first and Realm records after, so in load a stored record sharing a
         * built-in id is never reached.
         */
        fun getAllThemes(realm: Realm): List<KeyboardThemeModel> {
            val defaultThemes = arrayListOf(DEFAULT_THEME_WHITE, DEFAULT_THEME_BLACK)
            if (SettingUtils.isOverSdk28()) {
                defaultThemes.add(DEFAULT_THEME_AUTO)
            }
            return mutableListOf<KeyboardThemeModel>().apply {
                addAll(defaultThemes)
                addAll(realm.where(KeyboardThemeModel::class.java).findAll())
            }
        }

        /**
         * Opens its own Realm with the library config and closes it before returning, so callers
         * need no open instance.
         */
        fun isDownloaded(themeId: String): Boolean {
            val realm = Realm.getInstance(realmLibraryConfig)
            val downloaded = realm.where(KeyboardThemeModel::class.java)
                .equalTo("id", themeId).count() > 0
            if (!realm.isClosed) {
                realm.close()
            }
            return downloaded
        }

        /**
         * Reads only theme/<id>/theme.json under filesDir, ignoring locale variants and bundled
         * assets.
         */
        fun isLiveTheme(context: Context, themeId: String): Boolean =
            KeyboardThemeData.loadFromFile(File(context.filesDir, "theme/$themeId/theme.json")).isLiveTheme

        /**
         * The first model whose id matches is dispatched. The fallback queries Realm again, and
         * its !! throws a NullPointerException when no record has that id.
         */
        fun load(realm: Realm, themeId: String, context: Context): KeyboardTheme {
            // 1. 기본 테마 및 저장된 테마 목록 체크.
            val allThemes = getAllThemes(realm)
            // Because forEach is inline, this return leaves load itself, not just the lambda.
            allThemes.forEach { item ->
                if( item.id == themeId ) {
                    return load(item, context)
                }
            }
            // 2. userTheme 저장소 직접 조회.
            return load(realm.where(KeyboardThemeModel::class.java)
                .equalTo("id", themeId).findFirst()!!, context)
        }

        fun loadFromAsset(
            asset: AssetManager,
            themeId: String,
            loader: AssetKeyboardThemeResources
        ): KeyboardTheme {
            // Each use block closes its stream once it is parsed, and the main theme is built
            // before the pad file is tried.
            return asset.open("theme/$themeId/theme.json").use {
                val theme = fromData(KeyboardThemeData.load(it), loader)
                // A missing pad file is ignored and any other error is only printed; either way
                // the main theme is returned with padTheme null.
                try {
                    asset.open("theme/$themeId/theme-pad.json").use { padStream ->
                        theme.padTheme = fromData(KeyboardThemeData.load(padStream), loader)
                    }
                } catch (e: FileNotFoundException) {
                // 패드 테마가 없는 경우 무시
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                theme
            }
        }

        fun loadFromInternalStorage(
            context: Context,
            themeId: String,
            isCustom: Boolean,
            loader: KeyboardThemeResources
        ): KeyboardTheme {
            // Only the first locale is used. If its tag were "ko-KR", the lookup would be
            // theme-ko-kr.json before falling back to theme.json.
            val locale = Locales.locale2tag(Locales.getLocales(context).first())
            val localeThemeFile = File(
                context.filesDir,
                "theme/$themeId/theme-${locale.toLowerCase()}.json"
            )

            //현재 위치 로케일에 맞는 테마데이터가 있을 경우 우선 사용
            val determinedThemeFile = localeThemeFile.takeIf { it.exists() }
                ?: File(context.filesDir, "theme/$themeId/theme.json")


            // Parsing errors from either file are not caught here and reach the caller.
            return KeyboardThemeData.loadFromFile(determinedThemeFile)
                .let { fromData(it, loader) }
                .apply { isUserCustomTheme = isCustom }
                .also { theme ->
                    val padThemeFile = File(context.filesDir, "theme/$themeId/theme-pad.json")
                    // The pad file name is the same for every locale.
                    if (padThemeFile.exists()) {
                        theme.padTheme = fromData(KeyboardThemeData.loadFromFile(padThemeFile), loader)
                    }
                }
        }

        /**
         * Only "default" reads bundled assets; every other type, including "live_custom", reads
         * app storage. Both loaders receive the DPI from themeDPI.
         */
        fun load(theme: KeyboardThemeModel, context: Context): KeyboardTheme =
            when (theme.type) {
                "default" -> loadFromAsset(
                    context.assets,
                    theme.id,
                    AssetKeyboardThemeResources(
                        asset = context.assets,
                        res = context.resources,
                        themeId = theme.id,
                        dpi = DisplaysCalculateUtils.themeDPI(context)
                    )
                )

                else -> loadFromInternalStorage(
                    context,
                    theme.id,
                    theme.type == "live_custom",
                    KeyboardThemeResources(context, theme.id, DisplaysCalculateUtils.themeDPI(context))
                )
            }
    }
}

/**
 * 16진수 색상코드를 파싱합니다.
 *
 * "#RRGGBB" (뒤의 6자리만 사용), "0xAARRGGBB", 그 외 8자리는 RRGGBBAA 로 읽어 알파값을 앞으로 옮깁니다.
 */
fun String.parseColor():Int {
    // For example, "#FF8800" gives 0xFF8800 or 0xFF000000 = 0xFFFF8800, which is opaque. Fewer
    // than six digits after "#" makes substring throw.
    if (startsWith("#")) { // "#XXXXXX", 6 digits; any alpha after them is dropped
        return substring(1, 7).toLong(16).toInt() or 0xffffff.inv()
    }
    if (startsWith("0x")) { // "0xXXXXXXXX", 8 digits
        // No alpha is forced here, so "0xFF0000" ends up with alpha 0. The Long-to-Int step keeps
        // the low 32 bits, so "0x80FF0000" becomes a negative Int.
        return substring(2).toLong(16).toInt()
    }
    // "RRGGBBAA", 8 digits, read as AARRGGBB
    return alphaFixedColorCode.toLong(16).toInt()
}

/**
 * "12dp" goes through dp2px(12f) and is truncated. "12.7px" gives 12 and "12" gives 12, while any
 * other suffix makes toInt throw NumberFormatException.
 */
fun String.parseDimension(): Int {
    if (endsWith("dp")) {
        return CalculateUtils.dp2px(substring(0, length - 2).toFloat()).toInt()
    }
    if (endsWith("px")) {
        return substring(0, length - 2).toDouble().toInt()
    }
    return toInt()
}

/**
 * RRGGBBAA 형태의 8자리 컬러코드를 AARRGGBB 형태로 변경합니다.
 */
val String.alphaFixedColorCode: String get() = if (this.length == 8) {
    "${substring(6..7)}${substring(0..5)}".lowercase()
} else {
    // An 8-character code such as "FF000080" becomes "80ff0000". Any other length keeps characters
    // 1 through 8 unchanged without moving alpha, so it needs at least nine characters.
    substring(1..8).lowercase()
}
