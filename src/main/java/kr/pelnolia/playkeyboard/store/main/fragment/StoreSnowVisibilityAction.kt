/*
 * Makes the snowfall and right-icon views of the store layout visible. The shared instance holds
 * no state, so one object serves every call.
 */
package kr.pelnolia.playkeyboard.store.main.fragment

import android.view.View

import kr.pelnolia.playkeyboard.databinding.FragmentStoreBinding

class StoreSnowVisibilityAction : Function1<FragmentStoreBinding, Unit> {

    override fun invoke(binding : FragmentStoreBinding) {
        binding.snowfall.visibility = View.VISIBLE
        binding.rightIcon.visibility = View.VISIBLE
    }


    companion object {
        val instance =
            StoreSnowVisibilityAction()
    }
}
