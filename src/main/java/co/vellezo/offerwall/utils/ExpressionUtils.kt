/*
 * Parses by recursive descent over one shared position: expr adds and subtracts terms, term
 * multiplies and divides factors, and factor reads a signed number or a parenthesised expr, so
 * "2+3*4" gives 14 and "8-2-1" gives 5.
 */
package co.vellezo.offerwall.utils

/** Evaluates an arithmetic expression of numbers, + - * /, unary minus and parentheses, e.g. "1.0*(1-0.0)" gives 1.0. */
object ExpressionUtils {
    fun evaluate(expression: String): Double {
        val s = expression.replace(" ", "")
        var pos = 0
        fun expr(): Double {
            fun factor(): Double {
                if (s[pos] == '-') { pos++; return -factor() }
                if (s[pos] == '(') { pos++; val v = expr(); pos++; return v }
                val start = pos
                while (pos < s.length && (s[pos].isDigit() || s[pos] == '.')) pos++
                return s.substring(start, pos).toDouble()
            }
            fun term(): Double {
                var v = factor()
                while (pos < s.length && (s[pos] == '*' || s[pos] == '/')) v = if (s[pos++] == '*') v * factor() else v / factor()
                return v
            }
            var v = term()
            while (pos < s.length && (s[pos] == '+' || s[pos] == '-')) v = if (s[pos++] == '+') v + term() else v - term()
            return v
        }
        val value = expr()
        // Leftover characters mean the text was not one whole expression, e.g. "2)" stops after
        // the 2 and throws here.
        if (pos != s.length) throw IllegalArgumentException(expression)
        return value
    }
}
