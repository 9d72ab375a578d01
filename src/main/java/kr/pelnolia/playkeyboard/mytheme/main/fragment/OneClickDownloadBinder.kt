package kr.pelnolia.playkeyboard.mytheme.main.fragment

import com.github.nitrico.lastadapter.Holder
import com.google.firebase.messaging.FcmExecutors
import kr.pelnolia.playkeyboard.databinding.ItemMyThemeOneClickDownloadBinding

class OneClickDownloadBinder(
    private val fragment: MyThemeFragment
) : (Holder<*>) -> Unit {
    override fun invoke(holder: Holder<*>) {
        val itemBinding = holder.binding as ItemMyThemeOneClickDownloadBinding
        // A new OneClickDownloadAction is attached on every bind, tied to this fragment.
        FcmExecutors.b1(itemBinding.tvHeaderUsingTitle, OneClickDownloadAction(fragment))
    }
}
