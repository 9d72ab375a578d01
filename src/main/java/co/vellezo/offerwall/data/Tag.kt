package co.vellezo.offerwall.data

/** A category within a tab; ads list the ids of their tags. */
data class Tag(
    val id: Int,
    val name: String,
    val slug: String
)
