/*
 * One question with a nullable key, a title and a content body.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class Question(val key: String?, val title: String, val content: String)
