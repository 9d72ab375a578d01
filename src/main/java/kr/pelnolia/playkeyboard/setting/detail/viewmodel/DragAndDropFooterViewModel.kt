package kr.pelnolia.playkeyboard.setting.detail.viewmodel

/**
 * 드래그 하여 빠른 기능 추가 설명
 */
class DragAndDropFooterViewModel
