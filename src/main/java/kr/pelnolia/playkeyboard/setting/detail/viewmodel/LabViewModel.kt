package kr.pelnolia.playkeyboard.setting.detail.viewmodel

/**
 * 실험실
 */
class LabViewModel
