/*
 * Key names for event argument values: app, layout, theme, duration, keyword, gender and birth
 * year.
 */
package kr.pelnolia.keyboardsdk

object KeyboardEventArgs {
    const val APP_ID = "app_id"
    const val LAYOUT_ID = "layout_id"
    const val THEME_ID = "theme_id"
    const val DURATION = "duration"
    const val KEYWORD = "keyword"
    const val GENDER = "gender"
    const val BIRTH_YEAR = "birth_year"
}
