/*
 * Turns HTML li elements into bullet spans while Html.fromHtml builds its text. An opening tag
 * leaves a zero-length private marker at the current end. The closing tag finds the last marker,
 * removes it and covers the text written since with a BulletSpan.
 */
package com.braroto.oss.barista.util

import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.style.BulletSpan
import org.xml.sax.XMLReader

/**
 * A tag handler for `Html.fromHtml(html)` drawing a bullet.
 */
class LiTagHandler() : Html.TagHandler {
	override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
		if (tag == "li" && opening) {
			output.setSpan(Bullet(), output.length, output.length, Spannable.SPAN_MARK_MARK)
		}
		if (tag == "li" && ! opening) {
			val bullet = output
				.getSpans(0, output.length, Bullet::class.java)
				.lastOrNull()

			when (bullet) {
				null -> { /* do nothing */ }
				else -> {
					val spanStart = output.getSpanStart(bullet)
					output.removeSpan(bullet)
					// An empty item, whose start equals the current length, gets no bullet.
					if (spanStart != output.length) {
						output.setSpan(BulletSpan(), spanStart, output.length, Spannable.SPAN_MARK_MARK)
					}
				}
			}
		}
	}

	private class Bullet()
}
