package kr.pelnolia.playkeyboard.common.data.remote.repo

/**
 * ## 피규어 데이터 모델
 *
 * @property keyword 키워드 값
 * @property imageUrl 이미지 주소
 * @property text 텍스트 문자열
 */
data class FigureData(
  val imageUrl: String,
  val keyword: String,
  val text: String
)
