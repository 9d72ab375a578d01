/*
 * Declares an empty class with no fields or methods.
 */
package kr.pelnolia.playkeyboard.common.data.local.sharedpreference

class SharedPreferenceKeys
