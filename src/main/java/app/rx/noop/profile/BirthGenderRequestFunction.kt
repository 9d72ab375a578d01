/*
 * Chains a gender update onto an earlier request. A successful response is replaced by the API's
 * gender-update call for this id and gender, and a failed one is re-emitted unchanged as a Single.
 */
package app.rx.noop.profile

import io.reactivex.Single
import io.reactivex.functions.Function
import kr.pelnolia.playkeyboard.common.data.remote.api.ServerAPI
import retrofit2.Response

class BirthGenderRequestFunction(
    private val api: ServerAPI,
    private val id: String,
    private val gender: String
) : Function<Any, Single<out Response<*>>> {
    @Throws(Exception::class)
    override fun apply(any: Any): Single<out Response<*>> {
        val response = any as Response<*>?
        if (response!!.isSuccessful) {
            return api.updateUserGender(id, gender)
        }

        return Single.just(response)
    }
}
