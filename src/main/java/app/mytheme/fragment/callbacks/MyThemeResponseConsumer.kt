/*
 * An RxJava consumer that saves the themes from a list response into the fragment's repository.
 * Responses with any code other than 200 are ignored.
 */
package app.mytheme.fragment.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.remote.repo.MyThemeGetListResponse
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment
import retrofit2.Response

class MyThemeResponseConsumer(private val fragment: MyThemeFragment) : Consumer<Any> {
    override fun accept(o: Any) {
        val response = o as Response<MyThemeGetListResponse>
        if (response.code() == 200) {
            // A 200 response with a null body throws at the !! assertion.
            fragment.myThemeRepository.insertThemes(response.body()!!.data, true)
        }
    }
}
