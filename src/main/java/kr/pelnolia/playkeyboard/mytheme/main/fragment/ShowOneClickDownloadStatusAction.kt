/*
 * Shows the body layout with the one-click status message, formatted with the fragment's current
 * loadCount. DownloadAllThemesAction sets that count before calling this, and DownloadThemeAction
 * later rewrites the same text as downloads finish.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import android.view.View
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.databinding.FragmentMythemeBinding

internal class ShowOneClickDownloadStatusAction(private val fragment: MyThemeFragment) : (FragmentMythemeBinding) -> Unit {

    override fun invoke(binding: FragmentMythemeBinding) {
        binding.bodyLayout.visibility = View.VISIBLE
        binding.emptyText.text = String.format(fragment.requireContext().getString(R.string.my_theme_one_click_status), fragment.loadCount)
    }
}
