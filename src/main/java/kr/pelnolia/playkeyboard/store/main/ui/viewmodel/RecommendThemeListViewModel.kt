/*
 * Wraps a Theme and derives one display value, its hashtag line, built once at construction.
 */
package kr.pelnolia.playkeyboard.store.main.ui.viewmodel

import kr.pelnolia.playkeyboard.common.data.remote.repo.Theme

data class RecommendThemeListViewModel(val recommendTheme: Theme) {
    // At most the first three tags, each shown as "#tag "
    val hashTag : String = if(recommendTheme.hashtag.size >= 3){
            recommendTheme.hashtag.subList(0,3).joinToString(" ") {
                "#$it "
            }.toString()
        }else {
            // Fewer than three tags, including none, are all joined, and none gives an empty
            // string.
            recommendTheme.hashtag.joinToString(" ") {
                "#$it "
            }.toString()
        }
}
