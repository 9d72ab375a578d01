package kr.pelnolia.keyboardsdk.ime.hardware

/**
 * American QWERTY → Korean 2-Set Standard
 * This is what the OS sends for hardware keyboards.
 *
 * 하드웨어 키보드인 경우 OS로부터 영문 QWERTY 입력을 한글 QWERTY로 변환해야 한다.
 */
object KoreanMapper {
    // 자판 영문 -> 한글 매핑
    val EN_QWERTY_TO_KO_QWERTY = """
        qㅂ
        Qㅃ
        wㅈ
        Wㅉ
        eㄷ
        Eㄸ
        rㄱ
        Rㄲ
        tㅅ
        Tㅆ
        yㅛ
        uㅕ
        iㅑ
        oㅐ
        Oㅒ
        pㅔ
        Pㅖ
        aㅁ
        sㄴ
        dㅇ
        fㄹ
        gㅎ
        hㅗ
        jㅓ
        kㅏ
        lㅣ
        zㅋ
        xㅌ
        cㅊ
        vㅍ
        bㅠ
        nㅜ
        mㅡ
        """.trimIndent().split('\n').associate { it[0].code to it[1].code }
}
