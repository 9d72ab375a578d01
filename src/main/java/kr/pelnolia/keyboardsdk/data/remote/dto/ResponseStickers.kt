package kr.pelnolia.keyboardsdk.data.remote.dto

/**
 * A page of sticker packages: body.packageList, with body.pageMap.pageCount pages in all.
 */
data class ResponseStickers(val body: Body) {
    data class Body(val packageList: List<StickerPackage> = emptyList(), val pageMap: PageMap = PageMap())
    data class PageMap(val pageNumber: Int = 1, val pageCount: Int = 1, val totalCount: Int = 0)
}
