/*
 * Stores one recent search query in Realm under an integer primary key; the query string is
 * required to be non-null.
 */
package kr.pelnolia.playkeyboard.common.data.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

/**
 * 최근 검색 기록을 앱 내부에 저장한다.
 */
open class ThemeRecentQueryModel : RealmObject() {
    @Required
    var query: String = ""

    @PrimaryKey
    var id = 0

    companion object
}
