/*
 * Function object that returns ChargePreference.getInstance() whenever it is invoked and takes no
 * arguments.
 */
package kr.pelnolia.playkeyboard

import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ChargePreference

object ChargePrefProvider : () -> ChargePreference {
    override fun invoke(): ChargePreference {
        return ChargePreference.getInstance()
    }
}
