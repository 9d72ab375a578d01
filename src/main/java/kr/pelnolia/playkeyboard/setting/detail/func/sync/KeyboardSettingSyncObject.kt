package kr.pelnolia.playkeyboard.setting.detail.func.sync

object KeyboardSettingSyncObject {


    /**
     * 동기화 해야 하는 설정들의 key 목록
     */
    val syncKeys = setOf(

            // 키보드 크기
            "height",
            "height_landscape",
            "width",
            "width_landscape",

            // 글자 크기
            "keyboard_font_size",

            // 글자 굵기
            "font_bold",

            // 상단 기능바
            "toolbar_low",

            // 네비게이션 바
            "nav_bar_color",

            // 특수 문자 모드
            "special_char_mode",

            // 특수문자 레이아웃 설정
            "special_char_layout",

            // 서브 특수 문자
            "sub_special",

            // 키보드 사운드
            "sound",
            "sound_list_selected_item",
            "sound_level",

            // 키보드 진동
            "vibration",
            "vibrate_is_haptic",
            "vibration_level",

            // 단어 예측 설정
            "word_suggestion",

            // 이모지 예측 설정
            "emoji_suggestion",

            // 스마트 단어 예측 설정
            "smart_suggestion",

            // 첫 자동 대문자
            "auto_capital",

            // ":(스페이스바)" 누를 시 문장 부호 삽입
            "spacebar_period",

            // 언어 바꾸기 버튼을 스와이퍼하여 바꾸기
            "swipe_language",

            // 아래로 밀어서 하단부 랭귀지키 전환 기능 설정
            "swipe_down",

            // 키 터치 시 키보드 문자 팝업 미리 보기
            "popup",

            // 시작 및 주소 영역 문자 추천 활성화
            "url_en_enabled",

            // 길게 누르기 입력 딜레이 설정
            "long_delay",

            // 스페이스바 드래그 커서 이동 사용
            "drag_cursor",
            "drag_cursor_vibration_level",

            // ".(점) 키 팝업 문자"
            "DOT_KEY_POPUP_TEXT")


    /**
     * 동기화 할 때 기종별 / 디스플레이 별로 달라야 하는 키 목록
     */
    val deviceKeys = setOf(
            "height",
            "height_landscape",
            "width",
            "width_landscape",
            "keyboard_font_size",
            "drag_cursor_speed",
            "sound_level")

    /**
     * 설정 중 Float 로 저장되는 key 목록 (JSON 에서는 Double 로 읽힌다)
     */
    val floatPreferenceKeys = setOf(
            "height",
            "height_landscape",
            "width",
            "width_landscape",
            "keyboard_font_size",
            "sound_level")
}
