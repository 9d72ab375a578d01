package app.mytheme.fragment.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.remote.repo.MyThemeData
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeDataResponse
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment
import retrofit2.Response

class ThemeResponseConsumer(private val fragment: MyThemeFragment) : Consumer<Any> {
    override fun accept(obj: Any) {
        val response = obj as Response<*>
        // Only code 200 is handled; other codes, including other 2xx, are dropped. A 200 must
        // carry a ThemeDataResponse body.
        if (response.code() == 200) {
            val data = (response.body()!! as ThemeDataResponse).themeData
            // Fixed placeholder date for a theme that is not in the user's list yet
            val myThemeData = MyThemeData(
                data.creator,
                data.isLiveTheme,
                data.themeId,
                data.imageUrl,
                data.name,
                "1997-01-24T00:00:00.000Z",
                false,
                data.paymentType,
                data.price,
                false,
                null
            )
            val listOf = listOf<MyThemeData>(myThemeData)
            // The fetched theme is wrapped as a one-item list so it can go through insertThemes.
            fragment.myThemeRepository.insertThemes(listOf, false)
        }
    }
}
