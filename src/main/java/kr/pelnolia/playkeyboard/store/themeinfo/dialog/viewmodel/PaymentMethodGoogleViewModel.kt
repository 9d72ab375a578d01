/*
 * Empty class with no state or members; instances carry only their type.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.dialog.viewmodel

class PaymentMethodGoogleViewModel
