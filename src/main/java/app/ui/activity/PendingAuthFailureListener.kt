/*
 * Handles a failed auth task by showing a short retry toast and hiding the card view. INVISIBLE
 * keeps the card's layout space, unlike GONE.
 */
package app.ui.activity

import android.view.View
import android.widget.Toast
import com.google.android.gms.tasks.OnFailureListener
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity

class PendingAuthFailureListener(private val activity: LoginActivity) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        Toast.makeText(activity.applicationContext, activity.getString(R.string.error_retry), Toast.LENGTH_SHORT).show()
        val binding = activity.binding
        binding.cardView.visibility = View.INVISIBLE
    }
}
