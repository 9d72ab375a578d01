/*
 * Fills one row of a my-theme list from a MyThemeListViewModel. It sets the title, several
 * visibility toggles driven by the theme state and flags, and a count text that shows either a
 * relative time until expiredAt or, when there is no time, the creator. setVariable stores the
 * view model, marks bit 0x1 and requests a rebind, while invalidateAll marks 0x2. executeBindings
 * clears the flags under the lock and derives every value when either bit is set. It records each
 * yes/no outcome as one of a pair of extra bits in its local copy of the flags. It then tests
 * those bits to decide whether to read isFree or the creator, or to format the time.
 */
package kr.pelnolia.playkeyboard.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.card.MaterialCardView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.mytheme.main.data.model.MyThemeState
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeListViewModel

class ItemMyThemeListBindingImpl : ItemMyThemeListBinding {
    /**
     * Every bit starts set, so the first pass derives and writes everything.
     */
    private var mDirtyFlags: Long = -1
    private val rootLayout: ConstraintLayout

    /**
     * Fifteen views are mapped: index 0 is the root, indices 1 to 8 have no entry in the id table,
     * and indices 9 to 14 come from it.
     */
    constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: android.view.View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds)) {
    }
    private constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: android.view.View, bindings: Array<Any?>?) : super(bindingComponent, root, 0
        , bindings!![9] as MaterialCardView?
        , bindings[14] as ImageView?
        , bindings[10] as ImageView?
        , bindings[8] as ConstraintLayout?
        , bindings[2] as ConstraintLayout?
        , bindings[13] as ConstraintLayout?
        , bindings[1] as ConstraintLayout?
        , bindings[5] as ProgressBar?
        , bindings[7] as android.widget.TextView?
        , bindings[3] as android.widget.TextView?
        , bindings[4] as android.widget.TextView?
        , bindings[12] as android.widget.TextView?
        , bindings[6] as android.widget.TextView?
        , bindings[11] as android.widget.TextView?
        ) {
        this.contentLayout.setTag(null)
        this.headerLayout.setTag(null)
        this.progressLayout.setTag(null)
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.setTag(null)
        this.downloadProgress.setTag(null)
        this.countText.setTag(null)
        this.subtitleText.setTag(null)
        this.authorText.setTag(null)
        this.titleText.setTag(null)

        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (4 == variableId) {
            // A null view model is allowed. The next pass then hides every toggled view and leaves
            // both texts null.
            this.viewModel = variable as MyThemeListViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(4)
            super.requestRebind()
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    public override fun executeBindings() {
        val notDownloaded = MyThemeState.NOT_DOWNLOADED
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        var themeState: MyThemeState? = null
        var title: String? = null
        var rawTime: String? = null
        var statusAllowed = false
        var rawTimeMissing = false
        var iconVisibility = 0
        var labelVisibility = 0
        var badgeVisibility = 0
        var appliedVisibility = 0
        var notDownloadedVisibility = 0
        if ((dirtyFlags and 0x3L) != 0L) {
            var showBadge = false
            var hideStatus = false
            var showLabel = false
            var showIcon = false
            // With a null view model, every flag stays false and both the state and rawTime stay
            // null. So every toggled view ends up GONE and the time falls back to a null creator.
            if (viewModel != null) {
                themeState = viewModel.state
                title = viewModel.name
                showBadge = viewModel.isEvent
                hideStatus = viewModel.isHide
                showLabel = viewModel.isLive
                showIcon = viewModel.isCustom
                rawTime = viewModel.expiredAt
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                // Each outcome sets one of two bits in the local copy only, for example 0x80000
                // when isEvent is true and 0x40000 when it is false.
                dirtyFlags = dirtyFlags or (if (showBadge) 0x80000L else 0x40000L)
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (showLabel) 0x800L else 0x400L)
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (showIcon) 0x200L else 0x100L)
            }
            val isApplied = themeState == MyThemeState.APPLIED
            val isNotDownloaded = themeState == notDownloaded
            badgeVisibility = if (showBadge) View.VISIBLE else View.GONE
            // When isHide is true, the status view stays hidden whatever isFree says.
            statusAllowed = !hideStatus
            labelVisibility = if (showLabel) View.VISIBLE else View.GONE
            iconVisibility = if (showIcon) View.VISIBLE else View.GONE
            // A missing expiredAt is later treated the same as an empty one.
            rawTimeMissing = rawTime == null
            if ((dirtyFlags and 0x3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isApplied) 0x20L else 0x10L)
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isNotDownloaded) 0x800000L else 0x400000L)
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (statusAllowed) 0x8000L else 0x4000L)
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (rawTimeMissing) 0x20000L else 0x10000L)
            }
            appliedVisibility = if (isApplied) View.VISIBLE else View.GONE
            notDownloadedVisibility = if (isNotDownloaded) View.VISIBLE else View.GONE
        }

        // isEmpty is read only when rawTime was present (bit 0x10000). Otherwise timeEmpty starts
        // false and is set below.
        var timeEmpty = if ((dirtyFlags and 0x10000L) != 0L && rawTime != null) rawTime.isEmpty() else false
        // isFree is read only when status is allowed (bit 0x8000). Otherwise showStatus starts
        // false.
        var showStatus = if ((dirtyFlags and 0x8000L) != 0L && viewModel != null) viewModel.isFree else false
        val timeColor: Int
        if ((dirtyFlags and 0x3L) != 0L) {
            if (!statusAllowed) {
                showStatus = false
            }
            if (rawTimeMissing) {
                // A null expiredAt and an empty expiredAt both lead to the creator text in gray.
                timeEmpty = true
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (showStatus) 0x8L else 0x4L)
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                // An empty time sets 0x200000 so the creator is read, and a present time sets
                // 0x100000 so the relative time is formatted. Only one of the two is set.
                dirtyFlags = if (timeEmpty) {
                    dirtyFlags or 0x80L or 0x200000L
                } else {
                    dirtyFlags or 0x40L or 0x100000L
                }
            }
            // Gray goes with the creator fallback, and the theme time color goes with a real
            // countdown.
            timeColor = ViewDataBinding.getColorFromResource(countText,
                if (timeEmpty) R.color.gray_all_sub_light_gray else R.color.my_theme_time_color)
        } else {
            // Without an input bit none of these values is used, because the final view writes
            // check the same bits.
            showStatus = false
            timeColor = 0
            timeEmpty = false
        }
        // The status view needs showStatus (bit 0x8) and any state other than NOT_DOWNLOADED, and
        // a null state also counts as other.
        var statusVisible = (dirtyFlags and 0x8L) != 0L && themeState != notDownloaded

        // Relative text for rawTime, in years, months, days, hours, minutes or seconds
        var timeString: String? = null
        // Runs only for a non-empty expiredAt. The text must match the UTC pattern with a literal
        // Z, or parse throws ParseException out of executeBindings.
        if ((dirtyFlags and 0x100000L) != 0L) {
            val context = root.context
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            format.timeZone = TimeZone.getTimeZone("UTC")
            val time = format.parse(rawTime)!!.time
            val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())
            val monthFormat = SimpleDateFormat("M", Locale.getDefault())
            val dayFormat = SimpleDateFormat("d", Locale.getDefault())
            val calendar = Calendar.getInstance()
            val now = Date()
            val dayOfMonth = dayFormat.format(now).toInt()
            val timeYear = yearFormat.format(time).toInt()
            // Compares calendar years only. This branch is reached only at a year or more ahead,
            // so an expiry 20 months ahead that falls in the next-but-one calendar year shows 2.
            val yearDelta = timeYear - yearFormat.format(now).toInt()
            calendar.timeInMillis = time
            // Both instants are moved back by today's day of month before the month number is
            // read. With today on day 20 of month 3 and expiry on day 5 of month 6, the moved
            // months are 5 and 2, which gives 3.
            calendar.add(Calendar.DATE, -dayOfMonth)
            val timeMonth = monthFormat.format(calendar.timeInMillis).toInt()
            calendar.time = now
            calendar.add(Calendar.DATE, -dayOfMonth)
            val monthDelta = timeMonth - monthFormat.format(calendar.timeInMillis).toInt()
            // Whole seconds until expiry, truncated. The day, hour, minute and second texts all
            // come from this value.
            val delta = (time - now.time) / 1000
            calendar.time = now
            calendar.add(Calendar.YEAR, 1)
            // Units are tried from largest to smallest, each measured as now plus one unit, so the
            // first threshold the expiry reaches picks the unit.
            if (time >= calendar.timeInMillis) {
                timeString = context.getString(R.string.my_theme_time_years, yearDelta)
            } else {
                calendar.time = now
                calendar.add(Calendar.MONTH, 1)
                if (time >= calendar.timeInMillis) {
                    // A month difference that wraps past the year end gains 12. With today on day
                    // 10 of month 11 and expiry on day 15 of month 2, the moved months are 2 and
                    // 10, so -8 becomes 4.
                    timeString = context.getString(R.string.my_theme_time_months, if (monthDelta < 1) monthDelta + 12 else monthDelta)
                } else {
                    calendar.time = now
                    calendar.add(Calendar.DATE, 1)
                    if (time >= calendar.timeInMillis) {
                        // Whole days, so 3 days and 5 hours of remaining seconds shows 3.
                        timeString = context.getString(R.string.my_theme_time_days, delta / 86400)
                    } else {
                        calendar.time = now
                        calendar.add(Calendar.HOUR, 1)
                        if (time >= calendar.timeInMillis) {
                            val hours = context.getString(R.string.my_theme_time_hours, delta / 3600)
                            // Minutes left over after whole hours: 5400 seconds gives 1 hour and
                            // 90 - 60 = 30 minutes, joined by a space.
                            val minutes = TimeUnit.SECONDS.toMinutes(delta) - TimeUnit.SECONDS.toHours(delta) * 60
                            timeString = hours + " " + context.getString(R.string.my_theme_time_minutes, minutes)
                        } else {
                            calendar.time = now
                            calendar.add(Calendar.MINUTE, 1)
                            if (time >= calendar.timeInMillis) {
                                val minutes = context.getString(R.string.my_theme_time_minutes, delta / 60)
                                // Seconds left over after whole minutes: 125 seconds gives 2
                                // minutes and 5 seconds.
                                val seconds = TimeUnit.SECONDS.toSeconds(delta) - TimeUnit.SECONDS.toMinutes(delta) * 60
                                timeString = minutes + " " + context.getString(R.string.my_theme_time_seconds, seconds)
                            } else {
                                // An expiry less than a minute ahead, or already past, shows raw
                                // seconds, which are zero or negative for a past expiry.
                                timeString = context.getString(R.string.my_theme_time_seconds, delta)
                            }
                        }
                    }
                }
            }
        }

        // The creator is read only when the time is empty (bit 0x200000) and a view model exists.
        val timePlaceholder = if ((dirtyFlags and 0x200000L) != 0L && viewModel != null) viewModel.creator else null
        var timeText: String? = null
        var statusVisibility = 0
        if ((dirtyFlags and 0x3L) != 0L) {
            if (!showStatus) {
                statusVisible = false
            }
            // Exactly one of the creator and the relative time becomes the count text.
            timeText = if (timeEmpty) timePlaceholder else timeString
            if ((dirtyFlags and 0x3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (statusVisible) 0x2000L else 0x1000L)
            }
            statusVisibility = if (statusVisible) View.VISIBLE else View.GONE
        }
        // Each view write depends on the two input bits. contentLayout follows the status result,
        // headerLayout follows NOT_DOWNLOADED, progressLayout follows APPLIED, downloadProgress
        // follows isEvent, subtitleText follows isLive and authorText follows isCustom.
        if ((dirtyFlags and 0x3L) != 0L) {
            this.contentLayout.setVisibility(statusVisibility)
            this.headerLayout.setVisibility(notDownloadedVisibility)
            this.progressLayout.setVisibility(appliedVisibility)
            this.downloadProgress.setVisibility(badgeVisibility)
            TextViewBindingAdapter.setText(this.countText, timeText)
            this.countText.setTextColor(timeColor)
            this.subtitleText.setVisibility(labelVisibility)
            this.authorText.setVisibility(iconVisibility)
            TextViewBindingAdapter.setText(this.titleText, title)
        }
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        /**
         * These six views are located by id and are never written by executeBindings.
         */
        private val sViewsWithIds = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.my_theme_item_card, 9)
            sViewsWithIds.put(R.id.my_theme_item_icon_image, 10)
            sViewsWithIds.put(R.id.my_theme_item_report_button, 11)
            sViewsWithIds.put(R.id.my_theme_item_developer_info_button, 12)
            sViewsWithIds.put(R.id.content_container, 13)
            sViewsWithIds.put(R.id.my_theme_item_cover_image, 14)
        }
    }
}
