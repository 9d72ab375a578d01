/*
 * Wraps the content text of one policy as a single string.
 */
package co.vellezo.offerwall.data

data class Policy (
    val content: String
)
