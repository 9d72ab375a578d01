/*
 * Declares an empty class with no members, state or behavior.
 */
package kr.pelnolia.playkeyboard.application

class GlobalConstants
