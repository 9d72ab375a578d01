package kr.pelnolia.playkeyboard.common.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog

/**
 * A bottom sheet on a plain layout (no data binding); setupViews runs once the view exists.
 */
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun setupViews()

    /** The error dialog a sheet last showed. */
    lateinit var errorDialog: ErrorDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
