/*
 * Draws a filled round bullet of radius 4 in the leading margin, only on the line where the span
 * starts.
 */
package com.braroto.oss.barista.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * An improved bullet span for `Html.fromHtml(html)` drawing a bullet.
 */
class ImprovedBulletSpan() : LeadingMarginSpan {
	private val radius = 4
	private val gap = 2
	private var circlePath: Path? = null

	/**
	 * Every line reserves 4 * 2 + 2 = 10 pixels, so wrapped lines stay aligned with the first.
	 */
	override fun getLeadingMargin(first: Boolean): Int = radius * 2 + gap

	override fun drawLeadingMargin(c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bot: Int, text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?) {
		// Later lines of the same span keep the margin but get no bullet.
		if ((text as Spanned).getSpanStart(this) == start) {
			// The paint is shared with text drawing, so its style is restored at the end.
			val oldStyle = p.style
			p.style = Paint.Style.FILL

			// With a layout, the centre sits 8 pixels above that line's baseline.
			val yPosition: Float = when (layout) {
				null -> (top + bot) / 2.0f
				else -> {
					val line = layout.getLineForOffset(start)
					layout.getLineBaseline(line) - (radius * 2.0f)
				}
			}

			// With x 0 and dir 1, the centre lands at 4, one radius inside the margin.
			val xPosition = (x + dir * radius).toFloat()

			when (c.isHardwareAccelerated) {
				true -> {
					// The circle is built once around the origin, cached, and moved into place by
					// translate between save and restore.
					val circlePath = when (circlePath) {
						null -> Path().also {
							it.addCircle(0.0f, 0.0f, radius.toFloat(), Path.Direction.CW)
							circlePath = it
						}
						else -> circlePath!!
					}
					c.save()
					c.translate(xPosition, yPosition)
					c.drawPath(circlePath, p)
					c.restore()
				}

				else -> c.drawCircle(xPosition, yPosition, radius.toFloat(), p)
			}

			p.style = oldStyle
		}
	}
}
