/*
 * Runs as an RxJava Action that downloads two remote files into the repository's model and
 * vocabulary files, then marks the feature ready in settings.
 */
package app.aitheme

import io.reactivex.functions.Action
import kr.pelnolia.playkeyboard.common.func.ailivetheme.AiLiveThemeRepositoryImpl

class AiLiveThemeDownloadAction(
    val repository: AiLiveThemeRepositoryImpl
): Action {

    override fun run() {
        repository.saveUrlToFile("https://s3.themes.example/suggestion/ai/android.pt", repository.modelFile)
        repository.saveUrlToFile("https://s3.themes.example/suggestion/ai/vocab.txt", repository.vocabFile)
        // The flag is set only if both downloads return without throwing.
        repository.settingPreference.isAiLiveThemeReady = true
    }

}
