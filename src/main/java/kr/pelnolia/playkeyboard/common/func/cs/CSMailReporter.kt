/*
 * Declares an empty class with no members or behavior.
 */
package kr.pelnolia.playkeyboard.common.func.cs

class CSMailReporter
