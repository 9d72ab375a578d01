package co.vellezo.offerwall.data

/** The texts and images of an ad's detail page. */
class ViewItemsInfo {
    var title: String? = null
    var subtitle: String? = null
    var callToAction: String? = null
    var callToActionEnabled: Boolean = true
    var eventNotice: String? = null
    var eventNoticeImage: String? = null
    var noticeDetail: String? = null
    var image: String? = null
    var titleBar: String? = null
}
