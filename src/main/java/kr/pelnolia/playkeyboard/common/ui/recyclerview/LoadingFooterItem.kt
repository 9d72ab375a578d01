/*
 * Declares an empty class with no members, constructor parameters or state.
 */
package kr.pelnolia.playkeyboard.common.ui.recyclerview

class LoadingFooterItem
