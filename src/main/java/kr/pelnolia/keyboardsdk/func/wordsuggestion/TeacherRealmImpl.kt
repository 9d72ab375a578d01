/*
 * Stores and serves keyboard suggestions for one language in Realm, on top of the in-memory bigram
 * teacher it extends. Each method opens its own instance from a locale-based configuration and
 * closes it before returning. initFromRealm loads every stored SuggestionModel on an io thread and
 * passes them to the inherited initialize. learn raises or inserts a learned frequency and, when
 * an hour has passed since the last decay, runs compactLearning. suggest takes the base results
 * and puts Realm-backed entries in front, choosing those entries by the config's correction,
 * prediction and learning flags.
 */
package kr.pelnolia.keyboardsdk.func.wordsuggestion

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.Sort

import kr.pelnolia.keyboardsdk.app.entity.CustomWordSuggestion
import kr.pelnolia.keyboardsdk.app.entity.KeyboardLanguage
import kr.pelnolia.keyboardsdk.ext.realm.RealmCustomWordSuggestionRepository
import kr.pelnolia.keyboardsdk.ext.realm.model.CustomSuggestionModel
import kr.pelnolia.keyboardsdk.ext.realm.model.EmojiSuggestionModel
import kr.pelnolia.keyboardsdk.ext.realm.model.LearnedSuggestionModel
import kr.pelnolia.keyboardsdk.ext.realm.model.NextWordSuggestionModel
import kr.pelnolia.keyboardsdk.ext.realm.model.SuggestionModel
import kr.pelnolia.keyboardsdk.ext.realm.module.realmLibraryConfig
import kr.pelnolia.keyboardsdk.ext.realm.realm.PlayRealmConfig
import kr.pelnolia.keyboardsdk.func.debug.debugLogger
import kr.pelnolia.playkeyboard.wordsuggestion.entity.EmojiSuggestion
import kr.pelnolia.playkeyboard.wordsuggestion.entity.NextWordSuggestion
import kr.pelnolia.playkeyboard.wordsuggestion.entity.Suggestion
import kr.pelnolia.playkeyboard.wordsuggestion.teacher.BigramTeacher

/**
 * The language's locale is used twice: for the base teacher and to build realmConfig.
 */
open class TeacherRealmImpl(language: KeyboardLanguage) : BigramTeacher(language.locale) {

    companion object {
        private const val TAG = "Teacher2Realm"

        /**
         * One hour in milliseconds (3,600,000), compared against differences of
         * System.currentTimeMillis in learn.
         */
        private const val LEARNING_COMPACT_INTERVAL = 1000 * 60 * 60
    }

    val customWordSuggestionRepository = RealmCustomWordSuggestionRepository()

    val realmConfig: RealmConfiguration = PlayRealmConfig.getRealmConfigWithFilenameOfLocale(language.locale)

    /**
     * The caller owns the returned instance and must close it; every method in this class closes
     * the instances it opens.
     */
    fun getRealm(): Realm = Realm.getInstance(realmConfig)

    /**
     * Starts at construction time, so the first decay can come no sooner than an hour later, and
     * only from a learn call.
     */
    private var lastLearningCompactedTime = System.currentTimeMillis()

    // Decays every learned frequency by one and drops entries that fall below 1.
    fun compactLearning() {
        val realm = getRealm()
        // Both steps share one transaction, so the delete sees the decremented values: a frequency
        // of 1 becomes 0 and is removed, while 3 becomes 2 and stays.
        realm.executeTransaction {
            it.where(LearnedSuggestionModel::class.java).findAll().forEach { model -> model.frequency -= 1 }
            it.where(LearnedSuggestionModel::class.java).lessThan("frequency", 1).findAll().deleteAllFromRealm()
        }
        realm.close()
    }

    /**
     * Deletes rows whose displayedText is the word, or whose displayedText is null and whose word
     * matches. It returns deleteAllFromRealm's result, which is false when nothing matched.
     */
    override fun forget(word: String): Boolean {
        val realm = getRealm()
        var removed = false
        realm.executeTransaction {
            removed = realm.where(SuggestionModel::class.java)
                .equalTo("displayedText", word)
                .or()
                .beginGroup()
                .isNull("displayedText")
                .and()
                .equalTo("word", word)
                .endGroup()
                .findAll()
                .deleteAllFromRealm()

            // Runs inside the same transaction, after the Realm delete.
            deleteSuggestion(Suggestion(word))
        }
        realm.close()
        return removed
    }


    override fun forgetSuggestion(suggestion: Suggestion): Boolean {
        val realm = getRealm()
        var ok = true
        // The type checks run in order, so a suggestion is handled by the first branch it matches.
        if (suggestion is NextWordSuggestion) {
            var removed = false
            realm.executeTransaction {
                // A missing model, a null nexts list or an absent entry all yield false.
                removed = it.where(NextWordSuggestionModel::class.java)
                    .equalTo("word", suggestion.previousWord)
                    .findFirst()?.nexts?.remove(suggestion.displayedTextOrWord) ?: false
            }
            ok = removed
        } else if (suggestion is CustomWordSuggestion) {
            // This branch leaves ok true whatever the repository does.
            customWordSuggestionRepository.removeCustomWord(suggestion)
        } else if (suggestion is EmojiSuggestion) {
            var removed = false
            realm.executeTransaction {
                removed = it.where(EmojiSuggestionModel::class.java)
                    .equalTo("emoji", suggestion.displayedTextOrWord)
                    .findAll()
                    .deleteAllFromRealm()
            }
            ok = removed
        } else {
            var removed = false
            realm.executeTransaction {
                removed = it.where(LearnedSuggestionModel::class.java)
                    .equalTo("display", suggestion.displayedText)
                    .and()
                    .equalTo("word", suggestion.word)
                    .findAll()
                    .deleteAllFromRealm()
            }
            // forget opens its own instance and runs even when the learned delete succeeded; ok
            // turns false only when neither removed anything.
            if (!forget(suggestion.displayedTextOrWord) && !removed) {
                ok = false
            }
        }
        realm.close()
        return ok
    }

    fun initFromRealm(compositeDisposable: CompositeDisposable) {
        // The Realm is opened, read and closed on the io thread, and the results are mapped before
        // close. Errors are only logged; the empty success handler runs on the main thread.
        val disposable = Single.fromCallable {
            val rootRealm = getRealm()
            val suggestionRealms = rootRealm.where(SuggestionModel::class.java).findAll()
            initialize(
                suggestionRealms
                    .map {
                        it.asSuggestion()
                    }
                    .toMutableList()
            )
            rootRealm.close()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({  }, { debugLogger.log(it) })
        // Adding the subscription lets the owner dispose the load together with its other work.
        compositeDisposable.add(disposable)
    }


    /**
     * Matches on both word and display. For example, a first learn of a pair returns 1 and a
     * second learn returns 2.
     */
    override fun learn(suggestion: Suggestion): Int {
        val realm = getRealm()
        var freq = 0
        realm.executeTransaction {
            val model = realm.where(LearnedSuggestionModel::class.java)
                .equalTo("word", suggestion.word)
                .equalTo("display", suggestion.displayedText)
                .findFirst()
            if (model != null) {
                model.frequency++
                freq = model.frequency
            } else {
                realm.insert(LearnedSuggestionModel(suggestion.word, 1, suggestion.displayedText))
                freq = 1
            }
        }
        realm.close()

        // This check runs after the transaction has committed and the instance is closed. Because
        // decay happens after freq is read, the returned value can be one higher than the stored
        // count.
        val cur = System.currentTimeMillis()
        if(cur - lastLearningCompactedTime >= LEARNING_COMPACT_INTERVAL) {
            compactLearning()
            lastLearningCompactedTime = cur
        }
        return freq
    }

    override fun suggestNextWord(inputText: String): Iterable<NextWordSuggestion> {
        val realm = getRealm()
        val list = realm.where(NextWordSuggestionModel::class.java)
            .equalTo("word", inputText)
            .findFirst()?.getNextWordSuggestions()
        realm.close()
        // Returns an empty list when no model exists for the input.
        return list ?: emptyList()
    }

    override fun suggest(
        inputText: String,
        customSuggestionInput: String?
    ): List<Suggestion> {
        val original = super.suggest(inputText, customSuggestionInput).toMutableList()

        val realm = getRealm()
        // Custom suggestions come from the library configuration rather than the per-locale file.
        val rootRealm = Realm.getInstance(realmLibraryConfig)

        val result: MutableList<Suggestion> = ArrayList()

        // The limit applies before the length filter, so filtered-out words are not backfilled by
        // lower-ranked ones.
        if (getConfig().isCorrectionEnabled()) {
            // Example: input "hel" with top three "hello"(9), "help"(5), "helicopter"(4).
            // "helicopter" is 7 letters longer and is filtered out; "hello" and "help" remain.
            result += realm.where(LearnedSuggestionModel::class.java)
                .beginsWith("word", inputText)
                .sort("frequency", Sort.DESCENDING)
                .limit(3).findAll()
                .filter { (it.word.length - inputText.length) <= 3 }
                .map {
                    it.toSuggestion()
                }
        }
        if (getConfig().isPredictionEnabled()) {
            // Emoji rows match only when their input equals the whole input text.
            result += realm.where(EmojiSuggestionModel::class.java)
                .equalTo("input", inputText)
                .findAll().map { it.toEmojiSuggestion() }
        }
        if (getConfig().isLearningEnabled()) {
            // Matched on customSuggestionInput, not inputText.
            result += rootRealm.where(CustomSuggestionModel::class.java)
                .equalTo("input", customSuggestionInput)
                .findAll().map { it.toCustomWordSuggetion() }
        }
        // Both instances close only after every query has been mapped into suggestions.
        realm.close()
        rootRealm.close()

        // Realm-backed suggestions replace their duplicates and go to the front.
        original.removeAll(result)
        original.addAll(0, result)

        return original
    }
}
