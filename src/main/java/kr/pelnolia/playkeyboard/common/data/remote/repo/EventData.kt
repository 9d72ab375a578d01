package kr.pelnolia.playkeyboard.common.data.remote.repo

/**
 * ## 서버 응답 이벤트 데이터 모델
 *
 * @property name 이벤트 명
 * @property title 이벤트 제목
 * @property content 이벤트 설명 메세지
 * @property shareMessage 이벤트 공유 메세지
 * @property reviewNoticeTitle 이벤트 참여 리뷰 안내 제목
 * @property reviewNoticeContent 이벤트 참여 리뷰 안내 메세지
 * @property reviewPlaceholder 이벤트 참여 리뷰 플레이스홀더
 * @property images 이벤트 이미지 리스트
 * @property hide 이벤트 숨김 여부
 */
data class EventData(
  val lang: String,
  val images: List<Images>,
  val name: String,
  val title: String,
  val content: String,
  val shareMessage: String,
  val hide: Boolean,
  val _id: String,
  val reviewNoticeTitle: String?,
  val reviewNoticeContent: String?,
  val reviewPlaceholder: String?,
  val eventId: String,
  val createAt: String,
  val updatedAt: String,
  val bannerImageUrl: String,
  val bannerEvent: String,
)
