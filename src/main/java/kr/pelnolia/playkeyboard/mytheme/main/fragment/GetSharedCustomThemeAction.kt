/*
 * Fetches a shared studio theme by id once the binding is available. The content layout is made
 * visible while the request runs on the IO scheduler. Its result or error is delivered on the main
 * thread to ThemeRequestConsumer or RequestErrorConsumer, and both of them receive the binding.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import android.view.View
import app.mytheme.fragment.callbacks.RequestErrorConsumer
import app.mytheme.fragment.callbacks.ThemeRequestConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.databinding.FragmentMythemeBinding

internal class GetSharedCustomThemeAction(private val themeId: String, private val fragment: MyThemeFragment) : (FragmentMythemeBinding) -> Unit {

    override fun invoke(binding: FragmentMythemeBinding) {
        binding.contentLayout.visibility = View.VISIBLE
        val disposable = RxNetworkHelper.getClient().getStudioThemeShare(themeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ThemeRequestConsumer(fragment, themeId, binding), RequestErrorConsumer(binding, fragment))

        // ties the subscription to the fragment's disposables
        fragment.autoDisposable.add(disposable)
    }
}
