/*
 * Lists the three install states of a saved theme; RealmMyThemeModel stores the chosen constant's
 * name as a string.
 */
package kr.pelnolia.playkeyboard.mytheme.main.data.model

enum class MyThemeState {
    NOT_DOWNLOADED,
    DOWNLOADED_BUT_NOT_APPLIED,
    APPLIED
}
