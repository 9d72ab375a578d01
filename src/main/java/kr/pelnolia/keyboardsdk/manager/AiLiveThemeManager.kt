/*
 * Drives the live theme from the sentiment of typed Korean text. Settings changes load or drop a
 * SentimentClassifier, and animateFromText either runs a delayed background prediction that
 * animates the theme and may show a feedback popup, or falls back to plain text animation. One
 * prediction runs at a time: runningAi gates new runs and lastText keeps the newest text, which is
 * replayed when a run succeeds, completes empty or fails. Pending work is disposed when the input
 * view closes or the manager is destroyed.
 */
package kr.pelnolia.keyboardsdk.manager

import io.reactivex.CompletableOnSubscribe
import io.reactivex.MaybeOnSubscribe
import io.reactivex.MaybeSource
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableCreate
import io.reactivex.internal.operators.completable.CompletablePeek
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver
import io.reactivex.internal.operators.maybe.MaybeCreate
import io.reactivex.internal.operators.maybe.MaybeObserveOn
import io.reactivex.internal.operators.maybe.MaybePeek
import io.reactivex.internal.operators.maybe.MaybeSubscribeOn
import io.reactivex.internal.operators.single.SingleFlatMapMaybe
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Objects
import java.util.concurrent.TimeUnit
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.func.debug.debugLogger
import kr.pelnolia.keyboardsdk.func.livetheme.SentimentClassifier
import kr.pelnolia.keyboardsdk.func.livetheme.SentimentKeywordMap
import kr.pelnolia.keyboardsdk.func.remoteconfig.FirebaseRCUtils
import kr.pelnolia.keyboardsdk.ui.keyboard.toolbar.AiFeedbackToolbarNotificationPopup

class AiLiveThemeManager(service: PlayKeyboardService) : BaseManager(service) {
    /**
     * Subscription of the running prediction chain, disposed to cancel the run.
     */
    private var analyzeDisposable: Disposable? = null
    /**
     * A non-null value blocks a second load in onKeyboardConfigurationChanged.
     */
    private var loadingDisposable: Disposable? = null
    private var classifier: SentimentClassifier? = null
    /**
     * True from the start of a run until its success, empty or error handler, or
     * onFinishInputView, and while true new text only updates lastText.
     */
    private var runningAi: Boolean = false
    /**
     * Newest text received during a run, where blank means nothing waits for replay.
     */
    private var lastText: String = ""

    override fun onDestroy() {
        super.onDestroy()
        classifier?.destroy()
        classifier = null

        analyzeDisposable?.dispose()
        analyzeDisposable = null
        loadingDisposable?.dispose()
        loadingDisposable = null
    }

    override fun onFinishInputView() {
        analyzeDisposable?.dispose()
        analyzeDisposable = null

        lastText = ""
        // The disposed chain never reaches its handlers, so the flag must be reset here or every
        // later call would only queue text.
        runningAi = false
    }

    override fun onKeyboardConfigurationChanged(pref: SettingPreference) {
        // Loads only when both settings and the remote flag allow it and nothing is loaded or
        // loading, and if only isAiLiveThemeReady is false neither branch runs.
        if (pref.isAiLiveThemeEnabled && pref.isAiLiveThemeReady && FirebaseRCUtils.labAiLiveThemeEnabled && classifier == null && loadingDisposable == null) {
            loadingDisposable = loadClassifierAsync()
            isEnabled = true
        } else if (!pref.isAiLiveThemeEnabled || !FirebaseRCUtils.labAiLiveThemeEnabled) {
            isEnabled = false
            classifier?.destroy()
            classifier = null
            loadingDisposable?.dispose()
            loadingDisposable = null
        }

    }

    /**
     * Later texts collapse into lastText, so only the newest one is analyzed once the current run
     * ends.
     */
    fun animateFromText(text: String) {
        // While a prediction runs, only the latest text is kept for the next run
        if (runningAi) {
            lastText = text
            return
        } else {
            lastText = ""
        }

        // Taken before the delay and prediction, so the feedback interval check uses the call
        // time, not the result time.
        val currentTime = System.currentTimeMillis()
        val feedbackInterval = FirebaseRCUtils.labAiLiveThemeFeedbackInterval
        // Any failed condition, including a classifier still being null, takes the plain text
        // animation in the else branch.
        if (classifier != null && isKoreanLayout() && service.keyboardManager.isLiveTheme && FirebaseRCUtils.labAiLiveThemeEnabled && isEnabled) {
            runningAi = true
            val delayed = Single.just(true).delay(AI_DELAY_LONG, TimeUnit.MILLISECONDS).observeOn(Schedulers.computation())
            val analysis = SingleFlatMapMaybe(delayed, Function<Boolean, MaybeSource<Int>> {
                val scheduler: Scheduler = Schedulers.computation()
                Objects.requireNonNull(scheduler, "scheduler is null")
                MaybeSubscribeOn(MaybeCreate(MaybeOnSubscribe<Int> {
                    try {
                        repeat(20) {
                            classifier?.predict(text)
                        }
                        // Only this final call's result is emitted, and a null prediction
                        // completes the Maybe empty.
                        val prediction = (classifier)?.predict(text)
                        prediction?.apply(it::onSuccess) ?: it.onComplete()
                    } catch (e: Exception) {
                        it.onError(e)
                    }
                }), scheduler)
            })
            // The handlers below run on the Android main thread, where the theme and popup are
            // updated.
            val observed = MaybeObserveOn(analysis, AndroidSchedulers.mainThread())
            val emptyConsumer = Functions.emptyConsumer<Any>()
            val successPeek = MaybePeek(observed, emptyConsumer, Consumer<Int> {

                val result = it
                "success! $text -> $it ${SentimentKeywordMap.findKeywordByIndex(it)} ${
                    SentimentKeywordMap.findLegacyKeywordByIndex(
                        it
                    )
                }"
                service.liveThemeManager.animateFromAI(result)

                val feedbackText = SentimentKeywordMap.findKeywordByIndex(result)
                // With an interval of 60000, last feedback at 100000 and a call at 170000, 70000 >
                // 60000, so the popup shows if the keyword is not blank.
                val isFeedbackEnabled = FirebaseRCUtils.labAiLiveThemeFeedbackEnabled && currentTime - service.keyboardPreference.lastAiLiveThemeFeedback > feedbackInterval
                if (feedbackText.isNotBlank() && isFeedbackEnabled) {
                    val lt = service.liveThemeManager.liveResources
                    service.topBarManager.showPopup(
                        AiFeedbackToolbarNotificationPopup(
                            service,
                            service.keyboardManager.theme,
                            lt?.liveThemeModel,
                            text,
                            feedbackText
                        )
                    )
                }

                // The flag is cleared before replaying, otherwise the recursive call would only
                // store lastText again and return.
                runningAi = false
                if (lastText.isNotBlank()) {
                    animateFromText(lastText)
                }
            }, emptyConsumer, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
            // An empty Maybe from a null prediction resets and replays the same way as success.
            val completePeek = MaybePeek(successPeek, emptyConsumer, emptyConsumer, emptyConsumer, {
                runningAi = false
                if (lastText.isNotBlank()) {
                    animateFromText(lastText)
                }
            }, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
            // Errors are logged, then reset and replay too, so a failing prediction does not stall
            // later text.
            val errorPeek = MaybePeek(completePeek, emptyConsumer, emptyConsumer, Consumer<Throwable> {
                debugLogger.log(it)
                runningAi = false
                if (lastText.isNotBlank()) {
                    animateFromText(lastText)
                }
            }, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
            // Its callbacks are empty because the peeks above do all handling, and the observer
            // itself serves as the disposable.
            val observer = MaybeCallbackObserver<Int>(emptyConsumer, emptyConsumer, Functions.EMPTY_ACTION)
            errorPeek.subscribe(observer)
            analyzeDisposable = observer
        } else {
            "complete! $text"
            service.liveThemeManager.animateFromText(text)
        }
    }

    private fun isKoreanLayout(): Boolean {
        return service.keyboardManager.currentLanguageKeyboard.layout.language == KeyboardLayouts.LANG_KO_KR
    }

    /**
     * Builds the classifier from the model and vocab files under service.filesDir, logs failures,
     * and clears loadingDisposable on either outcome.
     */
    private fun loadClassifierAsync(): Disposable {
        return CompletablePeek(CompletableCreate(CompletableOnSubscribe {
            try {
                val modelDst = File(service.filesDir, AI_MODEL_DST).absolutePath
                val vocabDst = File(service.filesDir, AI_VOCAB_DST).absolutePath
                classifier = SentimentClassifier(modelDst, vocabDst)
                it.onComplete()
            } catch (e: Exception) {
                it.onError(e)
            }
        }), Functions.emptyConsumer<Any>(), Consumer<Throwable> {
            debugLogger.log(it)
        }, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe({
            loadingDisposable = null
        }, {
            loadingDisposable = null
        })
    }

    companion object {
        private const val TAG = "AiLiveThemeManager"

        private const val AI_DELAY_LONG = 400L
        const val AI_MODEL_DST = "ai/android.pt"
        const val AI_VOCAB_DST = "ai/vocab.txt"
    }
}
