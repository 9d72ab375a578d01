/*
 * Builds a new mutable list of seven fixed report-reason strings on each call, so callers can
 * change it safely.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

internal object ReportReasonServerProvider : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> = arrayListOf(
        "욕설, 비방, 갈등 조장",
        "사칭, 사기, 거짓 정보 유포",
        "괴롭힘 및 따돌림",
        "도배, 광고 행위",
        "지적재산권 침해",
        "음란성 컨텐츠",
        "기타"
    )
}
