/*
 * Builds a live theme from a legacy layout: a JSON file whose keys are motion names and whose
 * values are keyword arrays, plus a directory of resource files. Each key becomes a
 * LiveThemeMotion that takes its image from files without "_white" in the name and its sticker
 * from files with it. Keys starting with "ready" go to motions.normals and every other key goes to
 * motions.keywords.
 */
package kr.pelnolia.keyboardsdk.data.model.theme

import java.io.File
import kr.pelnolia.keyboardsdk.util.asStringList
import org.json.JSONObject

@Deprecated("")
class LiveTheme {
    var motions: LiveThemeMotionMap = LiveThemeMotionMap()

    companion object {
        fun fromLegacy(liveMotionFile: File, liveResourceDir: File): LiveTheme {
            val liveTheme = LiveTheme()
            val goodLiveMotions = mutableListOf<LiveThemeMotion>()
            val badLiveMotions = mutableListOf<LiveThemeMotion>()
            val images = liveResourceDir.listFiles { file ->
                !file.name.contains("_white")
            }
            val stickers = liveResourceDir.listFiles { file ->
                file.name.contains("_white")
            }
            val liveMotionJson = JSONObject(liveMotionFile.readText())
            liveMotionJson.keys().forEach {
                val liveThemeMotion = LiveThemeMotion()
                liveThemeMotion.name = it
                liveThemeMotion.apply {
                    // Matching is by substring of the base name, and the first match in listing
                    // order wins; with no match the image is "" while the sticker stays null.
                    image = images
                        .firstOrNull { file -> file.nameWithoutExtension.contains(it) }
                        ?.name ?: ""
                    sticker = stickers
                        .firstOrNull { file -> file.nameWithoutExtension.contains(it) }
                        ?.name
                    liveMotionJson.getJSONArray(it).apply {
                        keywords = asStringList()
                    }
                }
                // For example, the key "ready1" with files "ready1.png" and "ready1_white.gif"
                // gives a normal motion with both names filled in.
                if (it.startsWith("ready")) {
                    goodLiveMotions.add(liveThemeMotion)
                } else {
                    badLiveMotions.add(liveThemeMotion)
                }
            }
            liveTheme.motions.normals = goodLiveMotions
            liveTheme.motions.keywords = badLiveMotions
            return liveTheme
        }
    }
}
