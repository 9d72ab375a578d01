/*
 * Lays out one IntegrationAppButton per contact as centred rows of fixed-width buttons. Assigning
 * appMessengers replaces all children. onMeasure works out how many buttons fit on a row, spreads
 * the children evenly over the rows, measures each one and stores a Rect for each child in
 * positions. onLayout then places each child at its stored Rect, so it relies on a measure pass
 * having run with the current children.
 */
package io.channel.plugin.android.feature.lounge.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View.MeasureSpec
import android.view.ViewGroup
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener
import com.dordavel.channel.plugin.android.model.entity.Contact
import com.dordavel.channel.plugin.android.util.ResUtils
import io.channel.plugin.android.extension.ifTrue
import io.channel.plugin.android.lounge.app_messenger.IntegrationAppButton
import kotlin.math.max

class LoungeIntegrationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val buttonWidthSize = ResUtils.getDimen(context, R.dimen.ch_app_messenger_button_width_size)
    private val horizontalSpace = ResUtils.getDimen(context, R.dimen.ch_lounge_integration_button_horizontal_space)
    private val verticalSpace = ResUtils.getDimen(context, R.dimen.ch_lounge_integration_button_vertical_space)
    private var positions: List<Rect> = emptyList()

    var appMessengers: List<Contact>? = null
        set(value) {
            field = value
            removeAllViews()
            value?.map { contact ->
                IntegrationAppButton(context).apply {
                    setItem(contact)
                    // Each button gets the listener held at this moment, so assign
                    // itemClickListener before appMessengers.
                    setListener(itemClickListener)
                }
            }?.forEach {
                addView(it)
            }
        }

    var itemClickListener: OnIntegrationClickListener? = null

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount > 0) {
            (0 until childCount).forEach { idx ->
                val rect = positions[idx]
                // Child idx uses the Rect computed for it in onMeasure, since positions is built
                // in child order.
                getChildAt(idx).layout(rect.left, rect.top, rect.right, rect.bottom)
            }
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount == 0) {
            // With no children the default measurement applies, and onLayout has nothing to place.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val availableWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // For example, 300 px available with 60 px buttons and 20 px gaps gives 320 / 80 = 4
        // buttons per row. The max keeps this at least 1 when the width is too narrow. Seven
        // children then need 2 rows, balanced as 4 and 3.
        val itemCount = max(
            1,
            (availableWidth + horizontalSpace) / (buttonWidthSize + horizontalSpace)
        )

        // 행의 개수
        val rows = childCount / itemCount + (childCount % itemCount > 0).ifTrue(1, 0)

        val childWidthSpec = MeasureSpec.makeMeasureSpec(buttonWidthSize, MeasureSpec.EXACTLY)
        // UNSPECIFIED height lets each button pick its own height, and each row then takes the
        // height of its tallest button.
        val childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val childHeights = (0..childCount-1).map { idx ->
            getChildAt(idx).measure(childWidthSpec, childHeightSpec)
            getChildAt(idx).measuredHeight
        }

        // 각 행의 아이템 개수
        val itemCountByRow = (1..rows).map { rowIdx ->
            childCount / rows + if (childCount % rows >= rowIdx) 1 else 0
        }

        // 각 아이템의 (행, 열) 쌍
        val positionStep = itemCountByRow.mapIndexed { rowIdx, row ->
            (0 until row).map { columnIdx -> rowIdx to columnIdx }
        }.flatten()

        // 각 아이템의 (행, 높이) 쌍
        val rowStep = positionStep.mapIndexed { idx, p ->
            p.first to childHeights[idx]
        }

        // 행 별 높이
        val groupedRowStep = rowStep.groupBy { it.first }.mapValues { (_, rowAndHeight) ->
            rowAndHeight.maxOf { it.second }
        }.toList()
            .sortedBy { it.first }
            .map { it.second }

        // 각 아이템의 위치
        positions = positionStep.mapIndexed { idx, (row, column) ->
            val rowWidth = itemCountByRow[row] * buttonWidthSize
            // Half of the width left over after the row's buttons and gaps, which centres the row.
            // For example, (300 - 180 - 40) / 2 = 40 for three buttons.
            val sliding = (availableWidth - rowWidth - (itemCountByRow[row] - 1) * horizontalSpace) / 2
            val left = sliding + (buttonWidthSize + horizontalSpace) * column + paddingLeft
            // The top is the heights of all earlier rows plus one vertical gap per earlier row.
            val top = groupedRowStep.take(row).sum() + verticalSpace * row + paddingTop

            Rect(
                left,
                top,
                left + buttonWidthSize,
                top + childHeights[idx]
            )
        }

        // The width always takes the full spec size. The height is the sum of the row heights plus
        // gaps between the rows only.
        setMeasuredDimension(
            paddingLeft + availableWidth + paddingRight,
            (groupedRowStep.sum() + verticalSpace * (rows - 1)) + paddingTop + paddingBottom
        )
    }
}
