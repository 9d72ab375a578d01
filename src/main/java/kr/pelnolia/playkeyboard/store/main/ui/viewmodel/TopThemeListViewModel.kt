package kr.pelnolia.playkeyboard.store.main.ui.viewmodel

import kr.pelnolia.playkeyboard.common.data.remote.repo.Theme

data class TopThemeListViewModel(val topTheme: Theme, val rank: Int?) {
    // At most the first three tags, each shown as "#tag "
    val hashTag : String = if(topTheme.hashtag.size >= 3){
            // Each tag already ends in a space, so joining doubles it: [a, b] gives "#a  #b ".
            topTheme.hashtag.subList(0,3).joinToString(" ") {
                "#$it "
            }.toString()
        }else {
            topTheme.hashtag.joinToString(" ") {
                "#$it "
            }.toString()
        }
}
