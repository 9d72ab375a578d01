package co.vellezo.offerwall.data

/** A list tab; "all" shows every ad, others the ads with its id as tabId. */
data class Tab(
    val id: Int,
    val name: String,
    val slug: String,
    val selected: Boolean,
    val tagList: List<Tag>
)
