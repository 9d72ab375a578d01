/*
 * Holds one title; as a plain class, two instances with the same title still compare unequal.
 */
package kr.pelnolia.playkeyboard.store.search.viewmodel

class SearchEmptyResultItem (
    val title: String
)
