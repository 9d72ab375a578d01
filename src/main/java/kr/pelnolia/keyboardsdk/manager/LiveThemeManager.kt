/*
 * Drives the animated live keyboard theme. On a theme change it releases the previous live state;
 * for a live theme it then builds LiveThemeResources, a LiveImageHandler over the background
 * ImageView, and the theme's colors and opacities. Motions chosen from text, from a sentiment
 * weight, or as random idle motions all go through animateMotion, which asks LiveThemeResource to
 * load the motion's image file. The ready image reaches the handler in onLiveImageReady, and
 * onFrameAttached runs for each frame. The shared closed flag is set by onFinishInputView and
 * cleared by onStartInputView, and it gates playback and toolbar redraw handling. currentMotion
 * controls whether the share-sticker button is shown.
 */
package kr.pelnolia.keyboardsdk.manager

import android.graphics.Color
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import io.reactivex.disposables.Disposable
import io.realm.Realm
import java.io.File
import kotlin.math.roundToInt
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.data.model.theme.LiveThemeMotion
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.ext.realm.module.realmLibraryConfig
import kr.pelnolia.keyboardsdk.func.analytics.servicelog.ServiceKeyboardAnalytics
import kr.pelnolia.keyboardsdk.func.debug.debugLogger
import kr.pelnolia.keyboardsdk.func.livetheme.SentimentKeywordMap
import kr.pelnolia.keyboardsdk.func.livetheme.ThemeMotionSender
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.keyboardsdk.rx.RxEvents
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.theme.live.LiveImage
import kr.pelnolia.keyboardsdk.theme.live.LiveImageHandler
import kr.pelnolia.keyboardsdk.theme.live.LiveThemeResource
import kr.pelnolia.keyboardsdk.theme.live.LiveThemeResources
import kr.pelnolia.keyboardsdk.ui.keyboard.main.MainKeyboardView

class LiveThemeManager(service: PlayKeyboardService, private val contentView: View) :
  BaseManager(service), LiveThemeResource.Callback, LiveImageHandler.Callback {
  private val keyboardView: MainKeyboardView = contentView.findViewById(R.id.main_keyboard)
  private val keyboardImageView = contentView.findViewById<ImageView>(R.id.iv_background)
  private var liveImageHandler: LiveImageHandler? = null
  var liveResources: LiveThemeResources? = null
  private val themeMotionSender: ThemeMotionSender = ThemeMotionSender(service)
  /**
   * Starts true, so nothing plays before the first onStartInputView unless a caller passes force.
   * onFrameAttached also stops playback while it is true.
   */
  private var closed = true
  /**
   * Set in applyLiveTheme. onFrameAttached uses it as the top padding of the live image whenever
   * the motion is not center-cropped.
   */
  private var toolbarHeight = 0
  private val liveThemeResource: LiveThemeResource = LiveThemeResource()
  /**
   * Both are assigned only in onInitialize, and onDestroy reads both, so onInitialize must run
   * before onDestroy.
   */
  private lateinit var eventReDrawToolbarDisposable:Disposable
  private lateinit var eventSendStickerDisposable: Disposable
  /**
   * 가장 최근에 애니메이션된 모션입니다.
   */
  var currentMotion: LiveThemeMotion? = null
    private set
  /**
   * 이미지가 센터크롭되었다면 true, 아니면 false
   */
  var isCenterCrop = false
  private var currentTheme: KeyboardTheme? = null

  private val keyboardManager:KeyboardManager = service.keyboardManager

  /**
   * With no handler, that is with no live theme applied, the getter reports false and the setter
   * does nothing.
   */
  var emojiVisible: Boolean
    get() = liveImageHandler?.emojiVisible ?: false
    set(visible) {
      liveImageHandler?.emojiVisible = visible
    }

  /**
   * 입력된 문장에서 유추된 감정과 키워드를 기반으로 요청된 모션을 애니메이션합니다.
   *
   * @param sentimentWeight 감정 가중치
   *
   * @see SentimentKeywordMap.findLegacyKeywordByIndex
   */
  fun animateFromAI(sentimentWeight: Int): Boolean {
    var tag: String? = null
    var motion: LiveThemeMotion? = null

    // Each matching word overwrites tag and motion, so the last match wins. If liveResources is
    // null every iteration is skipped and the method returns false.
    for (word in SentimentKeywordMap.findLegacyKeywordByIndex(
        sentimentWeight)) {
      val liveResources = liveResources ?: continue

      liveResources.getRandomKeywordWithMotionFromText(word)?.let { (first, second) ->
        tag = first
        motion = second
      }
    }

    // Returns true whenever a pair was found, even if animateMotion then returns early because the
    // motion is already current or the theme is closed.
    return if (tag != null && motion != null) {
      animateMotion(motion!!)
      ServiceKeyboardAnalytics.onReactKeyword(currentTheme?.id.toString(),motion!!.name , tag!!)
      true
    } else {
      false
    }
  }

  /**
   * 입력된 문장에서 유추된 감정과 키워드를 기반으로 요청된 모션을 애니메이션합니다.
   *
   * @see Pair.first 키워드
   * @see Pair.second 모션
   */
  fun animateFromText(text: String): Boolean {
    // A null pair from getRandomKeywordWithMotionFromText, or a null liveResources, ends the
    // method with false. With no current theme, currentTheme?.id.toString() sends the text "null"
    // to analytics.
    val (keyword, motion) = liveResources?.getRandomKeywordWithMotionFromText(
        text) ?: return false


    return if (keyword != null && motion != null) {
      animateMotion(motion)
      ServiceKeyboardAnalytics.onReactKeyword(currentTheme?.id.toString(),motion.name , keyword)
      true
    } else {
      false
    }
  }

  /**
   * 요청된 라이브 테마 모션을 애니메이션합니다.
   */
  fun animateMotion(motion: LiveThemeMotion, force: Boolean = false) {
    // A motion with the same name as the current one is ignored unless forced, so repeated
    // triggers do not restart it.
    if (!force && currentMotion?.name == motion.name) {
      return
    }
    // 테마가 닫힌 경우 강제로 애니메이션해야 합니다.
    if (!force && closed) {
      return
    }
    // currentMotion is updated even when no theme is set and nothing loads. Example path: theme id
    // 7 and image "a.webp" give filesDir/theme/7/live/a.webp.
    currentMotion = motion
    currentTheme?.let {
      val target =
        File(service.filesDir, "theme/" + it.id + "/live/" + motion.image)
      liveThemeResource.load(target, motion)
    }
  }

  /**
   * 일반적인 공회전 모션을 애니메이션합니다.
   */
  fun animateNormalMotion(force: Boolean) {
    val resources = liveResources ?: return
    val motion = resources.getRandomNormalMotion()
    animateMotion(motion, force)
  }

  /**
   * [LiveThemeResources]를 다시 로드합니다.
   */
  fun loadLiveThemeAttributes(changeMotion: Boolean = false) {
    val resources = liveResources ?: return
    val liveTheme = resources.liveThemeModel
    // Opacity 0.5 gives alpha 127, because 127.5 is truncated. The same translucent black is both
    // the image view's background and its color filter.
    val mask = Color.argb((liveTheme.backgroundCurtainOpacity * 255).toInt(), 0, 0, 0)
    contentView.setBackgroundColor(setBrightness(liveTheme.backgroundColor,liveTheme.backgroundBrightness))

    keyboardView.setmLiveThemeFont(setBrightness(liveTheme.fontColor,liveTheme.fontBrightness))

    keyboardImageView.setBackgroundColor(mask)
    keyboardImageView.setColorFilter(mask)

    keyboardView.setKeyBackgroundOpacity(liveTheme.keyBackgroundOpacity)

    liveImageHandler?.let { handler ->
      handler.callback = this
      // A finite motion keeps a cache of 1 and an infinitely repeating one keeps 4.
      handler.isFinite = !liveTheme.isInfiniteRepeat
      liveThemeResource.resize(if (handler.isFinite) CACHE_SIZE_FINITE else CACHE_SIZE_INFINITE)
    }

    // The idle motion is forced here, so it loads even while the keyboard is closed.
    if (changeMotion) {
      animateNormalMotion(true)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Only the redraw subscription is checked before disposal; the sticker subscription is
    // disposed directly.
    if(!eventReDrawToolbarDisposable.isDisposed){eventReDrawToolbarDisposable.dispose()}
    eventSendStickerDisposable.dispose()
  }

  override fun onError(source: Any, e: Exception) {
    e.printStackTrace()
  }

  override fun onFinishInputView() {
    // The sender loses its target editor, and closing stops both further frames and redraw
    // handling.
    themeMotionSender.editorInfo = null
    closed = true
    liveImageHandler?.stopAnimation()
  }

  override fun onFrameAttached(handler: LiveImageHandler, frameIndex: Int): Boolean {
    // Frames that arrive after closing stop the handler. Every path returns true.
    if (closed) {
      handler.stopAnimation()
      return true
    }
    // The tag was set in onLiveImageReady from the load source. Any tag that is not a motion skips
    // the first-frame setup.
    val motion = handler.currentLiveImage?.tag as? LiveThemeMotion

    // 모션의 첫 프레임에서 한 번만 수행
    if (motion != null && frameIndex == 0) {
      var isCenterCropActivated = false
      // Any other scaleType value leaves the previous motion's scale type and isCenterCrop
      // unchanged.
      when (motion.scaleType) {
        "crop_center" -> {
          handler.liveImageView.scaleType = ImageView.ScaleType.CENTER_CROP
          isCenterCrop = true
          isCenterCropActivated = true
        }
        "crop_inside" -> {
          handler.liveImageView.scaleType = ImageView.ScaleType.FIT_CENTER
          isCenterCrop = false
        }
      }

      // The image is pushed below the toolbar unless this motion turned on center crop.
      handler.liveImageView.setPadding(0, if (isCenterCropActivated) 0 else toolbarHeight, 0, 0)

      // Navigation bar failures are logged and swallowed, so the frame is still accepted.
      try {
        service.navigationBarColorManager.changeNavigationBarColor()
      } catch (e: Exception) {
        e.printStackTrace()
        debugLogger.log(e)
      }
    }

    return true
  }

  override fun onInitialize() {
    liveThemeResource.callback = this

    // Redraw events are dropped while the keyboard is closed.
    eventReDrawToolbarDisposable = RxBus.listen(RxEvents.EventRedrawToolbar::class.java).filter{
      if(closed){return@filter false}else{return@filter true}
    }.subscribe({
      checkStickerSender()
    })
    // A sticker tapped in the sticker panel is sent as the user's own action.
    eventSendStickerDisposable = RxBus.listen(RxEvents.EventSendSticker::class.java).subscribe {
      sendContent(it.file, it.name, true)
    }
  }

  override fun onKeyboardConfigurationChanged(pref: SettingPreference) {
    if(closed){
      return
    }
    checkStickerSender()
  }

  override fun onKeyboardThemeChanged(theme: KeyboardTheme) {
    // Always releases first, so switching to a non-live theme leaves no live image, resources or
    // motion behind.
    releaseLiveTheme()
    if (theme.isLiveTheme) {
      applyLiveTheme(theme)
    }
  }

  /**
   * The new image replaces the handler's current one and starts at once. With no handler the image
   * is dropped.
   */
  override fun onLiveImageReady(source: Any, liveImage: LiveImage, isResizedCache: Boolean) {
    // request argument를 tag 속성으로 전달
    liveImage.tag = source

    // 핸들러가 있으면 바로 적용
    liveImageHandler?.let { handler ->
      handler.setLiveImage(liveImage)
      handler.startAnimation()
    }
  }

  override fun onStartInputView(editInfo: EditorInfo, restarting: Boolean) {
    // The editor is stored before checkStickerSender, so the button check uses the new field.
    themeMotionSender.editorInfo = editInfo
    checkStickerSender()

    // Only the change from closed to open starts a motion. Later calls while open, including
    // restarts, do not.
    if (closed) {
      closed = false
      // When live animation is hidden, a non-custom theme still becomes open but no motion is
      // started.
      when (keyboardManager.keyboardMode.isHideLiveAnimation) {
        // 모션이 보여야 하는 환경
        false -> {
          animateNormalMotion(true)
          liveImageHandler?.startAnimation()
        }
        // 모션이 보이지 않아야 하는 환경에서는 사용자 커스텀 테마만 애니메이션
        true -> {
          if (currentTheme?.isUserCustomTheme == true) {
            animateNormalMotion(true)
            liveImageHandler?.startAnimation()
          }
        }
      }
    }
  }

  /**
   * 라이브 테마에 연결된 [ThemeMotionSender]에 스티커 전송을 요청합니다.
   *
   * @param file      스티커 파일
   * @param name      전송할 콘텐츠 이름
   * @param clearText 텍스트 박스 내용을 지울지 유무
   *
   * @see ThemeMotionSender.send
   */
  fun sendContent(file: File, name: String, clearText: Boolean) {
    themeMotionSender.send(file, name, clearText)
  }

  /**
   * 공유 기능을 위해 [ThemeMotionSender]에 현재 재생중인 스티커 전송을 요청합니다.
   *
   * @see .animateMotion
   * @see .currentMotion
   */
  fun sendCurrentMotionSticker() {
    // Does nothing when no motion has played since the last theme change.
    currentMotion?.let { themeMotionSender.send(it, true) }
  }

  /**
   * Order matters: currentTheme must be set before loadLiveThemeAttributes, because animateMotion
   * builds the file path from its id. The handler must also exist before that call, so cache size
   * and callback are applied to it.
   */
  private fun applyLiveTheme(theme: KeyboardTheme) {
    // 리소스 초기화
    liveImageHandler?.clear()
    liveThemeResource.clear()

    currentTheme = theme

    // A Realm instance is opened only for the time it takes to construct LiveThemeResources, then
    // closed.
    Realm.getInstance(realmLibraryConfig).let { realm ->
      liveResources = LiveThemeResources(service, theme.id)
      realm.close()
    }

     //프레젠터 초기화
    liveImageHandler = LiveImageHandler(keyboardImageView!!)

    // Applies the same rule as onStartInputView: always animate, unless animation is hidden and
    // the theme is not a user custom theme.
    val animateMotion = (when (keyboardManager.keyboardMode.isHideLiveAnimation) {
      false -> true
      true -> currentTheme?.isUserCustomTheme!!
    })

    loadLiveThemeAttributes(animateMotion)

    themeMotionSender.themeId = theme.id
    themeMotionSender.themeName = theme.name

    val resources = service.resources
         // The toolbar height is chosen from the low-toolbar preference and is read later as
         // padding in onFrameAttached.
         toolbarHeight = if(service.keyboardPreference.isLowToolbarMode) {
           resources.getDimensionPixelSize(R.dimen.toolbar_height_low)
         } else {
           resources.getDimensionPixelSize(R.dimen.toolbar_height)
         }
  }

  private fun checkStickerSender() {
    val motion = currentMotion
    // With no motion the share button is hidden. Otherwise it shows if the app is shareable or the
    // motion can be committed as content, and commit support is passed along.
    if (motion == null) {
      service.topBarManager.setShareStickerShowing(false, false)

    } else {
      val isShareableApp = themeMotionSender.isShareableApp
      val isCommitSupportedContent = themeMotionSender.isCommitContentSupported(motion)
      val visible = isShareableApp || isCommitSupportedContent
      service.topBarManager.setShareStickerShowing(visible, isCommitSupportedContent)
    }
  }

  private fun releaseLiveTheme() {
    currentTheme = null
    currentMotion = null

    // Both the drawable and the bitmap are cleared so the old frame is not left on screen.
    keyboardImageView?.apply {
      setImageDrawable(null)
      setImageBitmap(null)
    }

    // 리소스 초기화
    liveResources = null

    liveImageHandler?.clear()
    liveImageHandler = null

    liveThemeResource.clear()
  }

  companion object {
    val TAG = LiveThemeManager::class.java.simpleName
    private const val CACHE_SIZE_FINITE = 1
    private const val CACHE_SIZE_INFINITE = 4
    /**
     * A negative fraction darkens each channel toward 0 and a non-negative fraction lightens it
     * toward 255. Alpha is always forced to 255. For example, red 200 with -0.25 gives 150, and
     * with 0.5 gives 227.5, which rounds to 228. Channels stay within 0..255 only for fractions
     * between -1 and 1.
     */
    fun setBrightness(color: Int, fraction: Float) =
      if (fraction < 0) {
        val newRed = ((color shr 16) and 0xFF).toFloat()
        val redLayer = (newRed * fraction + newRed).roundToInt()
        val newGreen = ((color shr 8) and 0xFF).toFloat()
        val greenLayer = (newGreen * fraction + newGreen).roundToInt()
        val newBlue = (color and 0xFF).toFloat()
        val blueLayer = (newBlue * fraction + newBlue).roundToInt()
        Color.argb(255, redLayer, greenLayer, blueLayer)
      } else {
        val newRed = (color shr 16) and 0xFF
        val redLayer = ((255 - newRed) * fraction + newRed).roundToInt()
        val newGreen = (color shr 8) and 0xFF
        val greenLayer = ((255 - newGreen) * fraction + newGreen).roundToInt()
        val newBlue = color and 0xFF
        val blueLayer = ((255 - newBlue) * fraction + newBlue).roundToInt()
        Color.argb(255, redLayer, greenLayer, blueLayer)
      }
  }
}
