package co.vellezo.offerwall.data

/** A dotted version such as "8.1.0", compared part by part; missing parts count as 0. */
class Version(version: String) : Comparable<Version> {
    private val parts = version.split(".").map { it.toIntOrNull() ?: 0 }

    override fun compareTo(other: Version): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val c = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }
}
