// Stand-in for the Kakao template SDK's feed template model (see com.kakao.sdk.link.LinkClient): plain values.
package com.kakao.sdk.template.model

class Link(val webUrl: String? = null, val mobileWebUrl: String? = null)

class Content(
    val title: String? = null,
    val description: String? = null,
    val link: Link,
    val imageUrl: String? = null,
    val imageWidth: Int? = null,
    val imageHeight: Int? = null
)

class FeedTemplate(
    val content: Content,
    val itemContent: Any? = null,
    val social: Any? = null,
    val buttons: List<Any>? = null,
    val buttonTitle: String? = null
)
