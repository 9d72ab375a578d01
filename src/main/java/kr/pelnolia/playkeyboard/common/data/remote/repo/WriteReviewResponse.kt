package kr.pelnolia.playkeyboard.common.data.remote.repo

/**
 * 구매후기 작성시 응답데이터 클래스
 */
data class WriteReviewResponse(
    val result: Boolean,
    val data: WriteReviewData,
    val message: String,
)
