/*
 * Identifies a user in a gift request by id and user name.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

class RequestGiftUserInfo(
    val _id: String,
    val userName: String
)
