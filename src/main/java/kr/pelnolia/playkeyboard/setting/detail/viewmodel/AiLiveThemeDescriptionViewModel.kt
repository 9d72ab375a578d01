package kr.pelnolia.playkeyboard.setting.detail.viewmodel

/**
 * AI 테마 라이브 설정
 * */
class AiLiveThemeDescriptionViewModel
