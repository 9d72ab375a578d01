package kr.pelnolia.playkeyboard

import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.RegisterPreference

/**
 * Function object that returns RegisterPreference.getInstance() on each call and takes no
 * arguments.
 */
object RegisterPrefProvider : () -> RegisterPreference {
    override fun invoke(): RegisterPreference {
        return RegisterPreference.getInstance()
    }
}
