package app.ads.init

import android.view.View
import com.github.nitrico.lastadapter.Holder
import java.util.Objects
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.setting.detail.activity.AddLanguageActivity
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.FutureSupportLanguageViewModel

class FutureSupportLanguageClickListener(private val activity: AddLanguageActivity,
                                         private val holder: Holder<*>) : View.OnClickListener {
    override fun onClick(v: View) {
        // The cast fails if the item at the holder's adapter position is not a
        // FutureSupportLanguageViewModel.
        val future = activity.items[holder.adapterPosition] as FutureSupportLanguageViewModel
        var token = ""
        SimpleDialog.Builder(activity).setTitle(R.string.add_language_input_email)
        activity.getString(2131952178)
        Objects.requireNonNull(future)
        throw NullPointerException()
    }
}
