package kr.pelnolia.playkeyboard.common.data.remote.repo

/**
 * ## 피규어 응답 데이터 모델
 */
data class Figure(
  val imageUrl: String,
  val text: String
)
