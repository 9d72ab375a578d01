package kr.pelnolia.keyboardsdk.manager

import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.app.entity.KeyboardLanguage
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.func.analytics.servicelog.ServiceKeyboardAnalytics
import kr.pelnolia.keyboardsdk.func.debug.debugLogger
import kr.pelnolia.keyboardsdk.func.wordsuggestion.TeacherPool
import kr.pelnolia.keyboardsdk.func.wordsuggestion.TeacherPoolImpl
import kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionDataSet
import kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionService
import kr.pelnolia.keyboardsdk.ime.IMEContext
import kr.pelnolia.keyboardsdk.ime.composer.hangeul.Hangeul
import kr.pelnolia.keyboardsdk.ui.keyboard.dialog.SimpleKeyboardDialog
import kr.pelnolia.playkeyboard.wordsuggestion.entity.Suggestion
import kr.pelnolia.playkeyboard.wordsuggestion.teacher.SimpleTeacherConfig
import kr.pelnolia.playkeyboard.wordsuggestion.teacher.Teacher

class WordSuggestionManager(service: PlayKeyboardService) : BaseManager(service), ToolBarManager.SuggestionListener,
    WordSuggestionService.DataSetChangeListener {
  companion object {
    private const val TAG = "WordSuggestionManager"
    private const val SUGGESTION_DELAY = 30L

    private val endSuggestionSymbols =
        arrayOf('.', ',', '?', '!', ';', '~')
    private val delimeters = Regex("[^\\p{L}\\p{N}_.,!?\"]")
  }

  private lateinit var suggestionService: WordSuggestionService

  private var wordSuggestionEnabled = false

  private val manager by lazy { service.keyboardManager }
  private val keyInputManager by lazy {
    service.getManager(KeyInputManager::class.java)!!
  }

  var suggestionText = ""
    internal set

  private var nextWordSuggestionText = ""
  private var learningEnabled = true

  private var validInputField = true

  private val teacherConfig = SimpleTeacherConfig()

  private val teacherPool: TeacherPool by lazy { TeacherPoolImpl(suggestionService, teacherConfig) }

  private var enabledLanguages = emptyList<KeyboardLanguage>()

  private val suggestionInitDisposable = CompositeDisposable()

  private val suggestionFindDisposable = CompositeDisposable()

  private val currentLanguage: KeyboardLanguage
    get() = service.keyboardManager.currentLanguageKeyboard.layout.language

  /**
   * Languages that need a dictionary get suggestions even with the word suggestion setting off,
   * but never in URI or password fields.
   */
  private val suggestionEnabled: Boolean
    get() = isEnabled && validInputField && (wordSuggestionEnabled || currentLanguage.needDictionary)

  val toolbar: ToolBarManager
    get() = service.topBarManager

  fun isWordSuggestionEnabledForCurrentKeyboard(): Boolean {
    val currentLanguage = service.keyboardManager.currentLanguageKeyboard.layout.language
    return enabledLanguages.contains(currentLanguage)
  }

  fun cancelSuggestion() {
    suggestionFindDisposable.clear()
  }

  override fun onInputViewCreated(
      keyboardManager: KeyboardManager,
      view: View
  ) {
    service.topBarManager.suggestionListeners.add(this)
    // This must be assigned before the first reload, because the lazy teacherPool reads
    // suggestionService on first access and onInitialize and onDestroy use it too.
    suggestionService = service.factory.createWordSuggestionService(service)
    onKeyboardConfigurationChanged(service.keyboardPreference)
  }

  override fun onDataSetChanged(service: WordSuggestionService, dataset: WordSuggestionDataSet) {
    reload()
  }

  override fun onDestroy() {
    suggestionInitDisposable.clear()
    suggestionService.dataSetChangeListeners.remove(this)
  }

  override fun onKeyboardConfigurationChanged(pref: SettingPreference) {
    wordSuggestionEnabled = pref.isWordSuggestionEnabled
    learningEnabled = pref.isSmartWordSuggestionEnabled

    cancelSuggestion()
    reload()
    teacherConfig.correctionEnabled = learningEnabled
    teacherConfig.predictionEnabled = pref.isEmojiSuggestionEnabled
  }

  override fun onFinishInputView() {
    cancelSuggestion()
  }

  override fun onStartInputView(
      info: EditorInfo,
      restarting: Boolean
  ) {
    toolbar.removeSuggestions()
    cancelSuggestion()
    // Only the variation bits are compared, not the class bits, so a field of another class whose
    // variation value equals one of these is excluded too.
    val inputType = info.inputType and InputType.TYPE_MASK_VARIATION
    val invalidField = arrayOf(
        InputType.TYPE_TEXT_VARIATION_URI,
        InputType.TYPE_TEXT_VARIATION_PASSWORD,
        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
        InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
    )
    // A false value here turns off both lookups through suggestionEnabled until the next input
    // view starts.
    validInputField = !invalidField.contains(inputType)
  }

  override fun onInitialize() {
    suggestionService.dataSetChangeListeners.add(this)
  }

  override fun onSelectSuggestion(
      topBarManager: ToolBarManager,
      suggestion: Suggestion
  ) {
    ServiceKeyboardAnalytics.onUseWordSuggestion()
    manager.currentLanguageKeyboard.ime.onSuggestionAdopted(keyInputManager.context, suggestion)
  }

  override fun onLongSelectSuggestion(
      topBarManager: ToolBarManager,
      suggestion: Suggestion
  ) {
    alertForget(topBarManager, suggestion)
  }

  override fun onCloseSuggestion(topBarManager: ToolBarManager) {
    cancelSuggestion()
  }

  fun findSuggestion(
      ic: InputConnection,
      char: Int = 0
  ) {
    val c = char.toChar()

    // The default char 0 is not an end symbol, so a call without a char goes on to the lookup.
    if (endSuggestionSymbols.contains(c)) {
      toolbar.removeSuggestions()
      cancelSuggestion()
      return // 마칠 때는 단어 추천 안음
    }

    if (!suggestionEnabled) {
      return
    }

    cancelSuggestion()
    // When no text can be read, the shown suggestions are left untouched.
    val word = getLastWord(ic) ?: return

    if (word.isBlank()) {
      toolbar.removeSuggestions()
    } else {
      findSuggestion(word)
    }
  }

  fun findNextWordSuggestion(ic: InputConnection) {
    if (!suggestionEnabled) {
      return
    }
    cancelSuggestion()
    val word = getLastWord(ic) ?: return
    findNextWordSuggestion(word)
  }

  fun learn(context: IMEContext): Int {
    val word = context.currentWord ?: return 0
    return learn(text = Hangeul.toKoJaso(word), word = word)
  }

  fun learn(text: String, word: String? = text): Int {
    // Only words of three or more characters are learned. The result is 0 when learning is off,
    // the word is short, or no teacher is loaded for the current language.
    if (learningEnabled && text.length > 2) {
      val teacher = getTeacher() ?: return 0
      // The third Suggestion value is given only when it differs from the text.
      val joined = if (text == word) null else word
      return teacher.learn(
          Suggestion(
              text,
              1,
              joined
          )
      )
    } else {
      return 0
    }
  }

  fun findNextWordSuggestion(text: String) {
    if(!suggestionEnabled) {
      return
    }
    // Repeating the same text skips the lookup. findSuggestion resets this field, so the next-word
    // lookup runs again after new typing.
    if (nextWordSuggestionText == text) {
      return // 동일
    }

    suggestionFindDisposable.clear()
    suggestionText = ""
    if (text.isBlank()) {
      toolbar.removeSuggestions()
      return
    }
    nextWordSuggestionText = text

    val teacher = getTeacher() ?: return
    SingleFromCallable {
      val result = teacher.suggestNextWord(text).toList()
      val joined = Hangeul.toKoJaso(text)
      learn(text = joined, word = text)
      return@SingleFromCallable result
    }.subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
              toolbar.showSuggestions(it)
            },
            {
              debugLogger.log(it)
            }
        ).addTo(suggestionFindDisposable)
  }

  fun findSuggestion(text: String) {
    if (!suggestionEnabled && isWordSuggestionEnabledForCurrentKeyboard()) {
      return
    }
    if (text.isBlank()) {
      toolbar.removeSuggestions()
      return // 빈 String 이면 추천을 사라지게
    }

    suggestionFindDisposable.clear()
    suggestionText = text
    nextWordSuggestionText = ""

    val teacher = getTeacher() ?: return

    SingleFromCallable {
      val word = Hangeul.toKoJaso(text)
      // take runs before filter, so at most 10 suggestions are shown, and fewer once an entry
      // equal to the typed text is dropped.
      teacher.suggest(word, text)
          .take(10)
          .filter { it.displayedTextOrWord != text }
    }.delay(SUGGESTION_DELAY, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
              toolbar.showSuggestions(it)
            },
            {
              debugLogger.log(it)
            }
        ).addTo(suggestionFindDisposable)
  }

  /**
   * Reads at most 16 characters before the cursor, so a longer word yields only its tail. Trimming
   * first means a trailing space still yields the word before it; for "it is go" the split gives
   * "go". split always returns at least one element, so last() cannot fail, and empty text gives
   * "". Null comes back only when the connection returns no text.
   */
  private fun getLastWord(connection: InputConnection): String? {
    return connection
        .getTextBeforeCursor(16, 0)
        ?.toString()
        ?.trim()
        ?.split(delimeters)
        ?.last()
  }

  fun reload() {
    // Teachers are rebuilt from scratch. Only languages that have a data set, are on an enabled
    // keyboard, and either need a dictionary or have word suggestion on get loaded.
    teacherPool.clear()

    val currentEnabledLanguages = service.keyboardManager.languageKeyboards
        .map { it.layout.language }

    suggestionService.dataSets
        .map { it.language }
        .filter { currentEnabledLanguages.contains(it) && (it.needDictionary || wordSuggestionEnabled) }
        .forEach {
          teacherPool.load(suggestionInitDisposable, it)
        }
  }

  fun getTeacher(): Teacher? {
    return teacherPool.getTeacher(service.keyboardManager.currentLanguageKeyboard.layout.language)
  }

  fun alertForget(
      topBarManager: ToolBarManager,
      suggestion: Suggestion
  ) {
    SimpleKeyboardDialog.Builder(service)
        .setTitle(
            service.getString(
                R.string.keyboard_word_sugg_delete_word_title,
                suggestion.displayedTextOrWord
            )
        )
        .setMessage(R.string.keyboard_word_sugg_delete_word_message)
        .setLeftButton(R.string.btn_delete, true) {
          forget(suggestion)
          ServiceKeyboardAnalytics.onDeleteWordSuggestion()

          val previous = topBarManager.suggestionView.suggestions
          // Every entry equal to the deleted suggestion is removed from the list being shown.
          val current = previous.filterNot { it == suggestion }

          topBarManager.showSuggestions(current)
          it.dismiss()
        }
        .setRightButton(R.string.btn_cancel) {
          it.dismiss()
        }
        .build()
        .show()
  }

  fun forget(suggestion: Suggestion) {
    val lang = service.keyboardManager.currentLanguageKeyboard.layout.language
    getTeacher()?.forgetSuggestion(suggestion)
  }
}
