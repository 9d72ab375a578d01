/*
 * Empty class with no members, so it carries no data.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.viewmodel

class InquiryViewModel
