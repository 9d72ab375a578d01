package kr.pelnolia.playkeyboard.store.themeinfo.activity

import com.github.nitrico.lastadapter.Holder

class LoadMoreReviewsBinder(private val activity: ThemeInfoActivity) : (Holder<*>) -> Unit {

    /**
     * Binding this item only triggers loadReviews(true); nothing from the holder is used.
     */
    override operator fun invoke(holder: Holder<*>) {
        activity.loadReviews(true)
    }
}
