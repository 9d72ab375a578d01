package kr.pelnolia.playkeyboard.setting.detail.viewmodel

/**
 * 자동입력 가이드
 */
class AutoTextGuideViewModel
