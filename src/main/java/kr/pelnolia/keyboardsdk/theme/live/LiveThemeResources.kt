/*
 * Reads a live theme's detached database model and sorts its motions into normal motions, played
 * at random, and reactive motions, tied to typed keywords. initialize runs during construction and
 * picks one of three on-disk formats: live-motion-v2.json, live_theme.json, or the
 * live-motion.json plus image-folder layout. Keyword matching uses the model's keyword list, and a
 * keyword maps to each reactive motion whose name starts with the keyword's motion value.
 */
package kr.pelnolia.keyboardsdk.theme.live

import android.content.Context

import com.google.gson.Gson

import io.realm.Realm

import java.io.File
import java.util.Random

import kotlin.Pair

import kr.pelnolia.keyboardsdk.data.model.theme.LiveTheme
import kr.pelnolia.keyboardsdk.data.model.theme.LiveThemeMotion
import kr.pelnolia.keyboardsdk.data.model.theme.LiveThemeMotionType
import kr.pelnolia.keyboardsdk.ext.realm.model.LiveMotionModel
import kr.pelnolia.keyboardsdk.ext.realm.model.LiveThemeModel
import kr.pelnolia.keyboardsdk.ext.realm.module.realmLibraryConfig
import kr.pelnolia.keyboardsdk.util.asStringList
import kr.pelnolia.keyboardsdk.util.toJsonObject

class LiveThemeResources(val context: Context, val themeId: String) {

  private val random = Random()

  val normalMotions = mutableListOf<LiveThemeMotion>()

  val reactiveMotions = mutableListOf<LiveThemeMotion>()

  val liveThemeModel = loadLiveThemeModel()

  init {
    initialize()
  }

  /**
   * copyFromRealm gives a detached copy, so the model stays usable after the Realm is closed in
   * finally.
   */
  private fun loadLiveThemeModel(): LiveThemeModel {
    val realm = Realm.getInstance(realmLibraryConfig)

    return try {
      realm.copyFromRealm(LiveThemeModel.getById(realm, themeId))
    } finally {
      realm.close()
    }
  }

  fun getImageFile(motion: LiveThemeMotion): File = File(context.filesDir, "theme/$themeId/live/${motion.image}")

  fun getMotionByMotionName(motion: String): LiveThemeMotion = reactiveMotions.first { it.name == motion }

  fun getRandomKeywordWithMotionFromText(text: String): Pair<String?, LiveThemeMotion?>? {
    // A non-blank keyword matches when the text ends with it, ignoring case: "I Love You" matches
    // "love you". If nothing matches, the function returns null, not a pair.
    val keywordWithMotion: LiveMotionModel? = liveThemeModel.keywords.filter { it.keyword.isNotBlank() && text.endsWith(it.keyword, true) }.ifEmpty { return null }.randomOrNull()
    val keyword = keywordWithMotion?.keyword
    // The motion can still be null when no reactive motion name starts with the keyword's motion
    // value.
    val motion = reactiveMotions.firstOrNull { it.name.startsWith(keywordWithMotion?.motion.toString()) }

    return Pair(keyword, motion)
  }

  fun getRandomNormalMotion(): LiveThemeMotion {
    // normalMotions must not be empty, since nextInt throws on a bound of zero.
    val index = random.nextInt(normalMotions.size)
    return normalMotions[index]
  }

  fun getReactiveMotionAndKeyword(): Map<LiveThemeMotion, List<String>> {
    val result = mutableMapOf<LiveThemeMotion, List<String>>()

    for (motion in reactiveMotions) {
      // Prefix matching lets the keyword motion "hello" collect keywords for both "hello_1" and
      // "hello_2".
      val keywords = liveThemeModel.keywords.filter { motion.name.startsWith(it.motion) }.map { it.keyword }.toList()

      result[motion] = keywords
    }

    return result
  }

  @Suppress("NAME_SHADOWING")
  fun initialize() {
    // Preferred format: live-motion-v2.json, keyed by motion image file name
    val newLiveMotion = File(context.filesDir, "theme/$themeId/live-motion-v2.json")
    if (newLiveMotion.exists()) {
      val liveMotionJson = newLiveMotion.toJsonObject()
      liveMotionJson.keys().forEach { key ->
        val obj = liveMotionJson.getJSONObject(key)
        val motion = LiveThemeMotion().apply {
          name = key
          image = key
          // A motion can be both NORMAL and REACTIVE, and is then added to both lists.
          sticker = obj.optString("sticker", null)
          motionType = obj.getJSONArray("motionType").asStringList().map {
            LiveThemeMotionType.valueOf(it)
          }
          keywords = obj.getJSONArray("keywords").asStringList()
        }

        if (motion.motionType.contains(LiveThemeMotionType.NORMAL)) {
          normalMotions.add(motion)
        }

        if (motion.motionType.contains(LiveThemeMotionType.REACTIVE)) {
          reactiveMotions.add(motion)
        }
      }

      // With no NORMAL entries, the reactive motions serve as the random pool, so
      // getRandomNormalMotion has candidates.
      if (normalMotions.isEmpty()) {
        normalMotions.addAll(reactiveMotions)
      }
    } else {
      val themeJsonFile = File(context.filesDir, "theme/$themeId/live_theme.json")
      if (themeJsonFile.exists()) {
        val theme = Gson().fromJson(themeJsonFile.readText(), LiveTheme::class.java)
        normalMotions.addAll(theme.motions.normals)
        theme.motions.keywords?.let { reactiveMotions.addAll(it) }
      } else {
        // Legacy format: images are matched to motion keys by file name, "_white" files are stickers
        val liveImageDir = File(context.filesDir, "theme/$themeId/live")
        val liveJson = File(context.filesDir, "theme/$themeId/live-motion.json").toJsonObject()

        val animImages = liveImageDir.listFiles { f -> !f.name.contains("_white") }
        val stickers = liveImageDir.listFiles { f -> f.name.contains("_white") }

        liveJson.keys().forEach { key ->
          val motion = LiveThemeMotion().apply {
            name = key
            // A key with no matching image file gets an empty image name.
            image = animImages.firstOrNull { it.nameWithoutExtension.contains(key) }?.name ?: ""
            sticker = stickers.firstOrNull { it.nameWithoutExtension.contains(key) }?.name
            keywords = liveJson.getJSONArray(key).asStringList()
          }

          // Keys such as "ready_1" become normal motions; every other key is reactive.
          if (key.startsWith("ready")) {
            normalMotions.add(motion)
          } else {
            reactiveMotions.add(motion)
          }
        }
      }
    }
  }

  companion object {
    const val TAG = "LiveThemeResources"
  }
}
