package kr.pelnolia.keyboardsdk.theme

import kr.pelnolia.keyboardsdk.util.CalculateUtils

fun String.parseColor():Int {
    if (startsWith("#")) { // "#XXXXXX", 6 digits
        // ORing in the top byte forces full alpha, so "#336699" becomes 0xFF336699.
        return substring(1).toLong(16).toInt() or 0xffffff.inv()
    }
    if (startsWith("0x")) { // "0xXXXXXXXX", 8 digits
        // Parsing as Long first lets values above 0x7FFFFFFF, like "FF336699", fit before
        // narrowing.
        return substring(2).toLong(16).toInt()
    }
    // "XXXXXXXX", 8 digits
    return toInt(16)
}

fun String.parseDimension(): Int {
    if (endsWith("dp")) {
        return CalculateUtils.dp2px(substring(0, length - 2).toFloat()).toInt()
    }
    if (endsWith("px")) {
        return substring(0, length - 2).toDouble().toInt()
    }
    return toInt()
}
