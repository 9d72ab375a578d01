/*
 * Declares an empty class with no fields, parameters or behaviour.
 */
package kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.model

class NoStickerQueryListItem
