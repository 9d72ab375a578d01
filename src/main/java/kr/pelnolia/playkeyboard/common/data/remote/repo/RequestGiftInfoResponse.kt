/*
 * Wrapper exposing the gift request info under a single data field.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

class RequestGiftInfoResponse(val data: RequestGiftInfoData)
