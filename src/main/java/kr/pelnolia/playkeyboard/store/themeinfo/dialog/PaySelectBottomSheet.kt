/*
 * Lets the user pick one of two payment types and reports the choice to payTypeListener as a code:
 * 100 for the Google item and 101 for the pay item. Each of the two rows in the outer LastAdapter
 * list binds its own nested flexbox list of tag strings, and the Google row also gets a method
 * view model. Tapping a row, or any entry in its nested list, turns the row's title back into a
 * code by comparing it with the same string resources, then invokes the callback and dismisses the
 * sheet.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.dialog

import android.graphics.Paint
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.LastAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseBottomSheetDialog
import kr.pelnolia.playkeyboard.databinding.ItemPaySelectBottomSheetBinding
import store.themeinfo.dialog.listeners.PaySelectItemClickListener
import store.themeinfo.dialog.listeners.PaySelectItemTapListener
import store.themeinfo.dialog.listeners.PaySelectSupportClickListener
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.viewmodel.PaySelectItemViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.viewmodel.PaymentMethodGoogleViewModel

class PaySelectBottomSheet : BaseBottomSheetDialog() {

    /**
     * It receives 100 or 101; when it is null, nothing is reported but the sheet still dismisses.
     */
    var payTypeListener: ((Int) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.fragment_pay_select_bottom_sheet

    override fun setupViews() {
        requireView().findViewById<TextView>(R.id.supportText).apply {
            // Adds underline while keeping the existing paint flags.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener(PaySelectSupportClickListener(this@PaySelectBottomSheet))
        }

        // Rows are matched later by their title text, so if both resources held equal text, the
        // first branch of every when would win.
        val adapter = LastAdapter(
            arrayListOf(
                PaySelectItemViewModel(
                    title = getString(R.string.pay_select_bottom_sheet_item_pay)
                ),
                PaySelectItemViewModel(
                    title = getString(R.string.pay_select_bottom_sheet_item_google)
                )
            ),
            4
        )
        requireView().findViewById<RecyclerView>(R.id.rv_pay_type).layoutManager = LinearLayoutManager(requireContext())

        adapter.map<PaySelectItemViewModel, ItemPaySelectBottomSheetBinding>(R.layout.item_pay_select_bottom_sheet) {
            // The code mapping is the same as in onTitleSelected, but here dismiss runs even when
            // the title matches neither resource; only a null viewModel skips it.
            onClick {
                it.binding.viewModel?.let { model ->
                    when (model.title) {
                        getString(R.string.pay_select_bottom_sheet_item_google) -> payTypeListener?.invoke(100)
                        getString(R.string.pay_select_bottom_sheet_item_pay) -> payTypeListener?.invoke(101)
                    }
                    dismiss()
                }
            }
            onBind {
                // Every bind rebuilds the nested list and its adapter from scratch, so a recycled
                // row never shows the previous row's entries.
                val binding = it.binding
                binding.viewModel?.let { model ->
                    val list = arrayListOf<Any>()

                    // The Google row gets the method view model followed by the global tag, and
                    // the pay row gets the tip tag followed by the global tag. A title matching
                    // neither resource leaves the list empty and sets no content listener.
                    when (model.title) {
                        getString(R.string.pay_select_bottom_sheet_item_google) -> {
                            binding.paymentIcon.setImageResource(R.drawable.ic_pay_google)
                            list.add(PaymentMethodGoogleViewModel())
                            list.add(getString(R.string.pay_select_bottom_sheet_global))
                            // The content area gets its own listener, separate from the row click
                            // handled above.
                            binding.contentLayout.setOnClickListener(PaySelectItemTapListener(this@PaySelectBottomSheet, model))
                        }
                        getString(R.string.pay_select_bottom_sheet_item_pay) -> {
                            binding.paymentIcon.setImageResource(R.drawable.ic_pay_mobile)
                            list.add(getString(R.string.pay_select_bottom_sheet_item_pay_tip))
                            list.add(getString(R.string.pay_select_bottom_sheet_global))
                            binding.contentLayout.setOnClickListener(PaySelectItemClickListener(this@PaySelectBottomSheet, model))
                        }
                    }

                    val methodAdapter = LastAdapter(list, 4)
                    // Chips wrap across lines in a flexbox layout instead of sitting in one row or
                    // column.
                    binding.rvPay.layoutManager = FlexboxLayoutManager(requireContext())
                    methodAdapter
                        .map<String, ViewDataBinding>(R.layout.item_pay_select_tag_bottom_sheet) {
                            onBind { }
                            onClick {
                                // Tag taps resolve through the enclosing row's title, not through
                                // the tag text itself.
                                onTitleSelected(model.title)
                            }
                        }
                        .map<PaymentMethodGoogleViewModel, ViewDataBinding>(R.layout.item_pay_select_method_google_bottom_sheet) {
                            onBind { }
                            onClick {
                                // Taps on the Google method entry also resolve through the row
                                // title and yield 100.
                                onTitleSelected(model.title)
                            }
                        }
                        .into(binding.rvPay)
                }
            }
        }.into(requireView().findViewById(R.id.rv_pay_type))
    }

    /**
     * Unlike the row click, this dismisses only when the title matches one of the two resources;
     * an unmatched title fires nothing and leaves the sheet open.
     */
    fun onTitleSelected(title: String) {
        when (title) {
            getString(R.string.pay_select_bottom_sheet_item_google) -> {
                payTypeListener?.invoke(100)
                dismiss()
            }
            getString(R.string.pay_select_bottom_sheet_item_pay) -> {
                payTypeListener?.invoke(101)
                dismiss()
            }
        }
    }

    companion object
}
