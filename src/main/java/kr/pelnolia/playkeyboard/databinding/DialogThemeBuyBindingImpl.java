/*
 * Binds the theme purchase dialog from a ThemeBuyDialogViewModel. Each pass reads isSendGift,
 * isGem, themeName, price and cash, and fills eight views with text and one visibility. isSendGift
 * switches the subtitle, message format, gift badge and button label between gift and regular
 * purchase, and isGem switches the currency-type text. setViewModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits, then writes
 * all eight views together when 0x1 or 0x2 is set. Later changes to the model's fields only show
 * after another setViewModel or invalidateAll.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordavel.channel.plugin.android.R;

import kr.pelnolia.playkeyboard.common.ui.dialog.viewModel.ThemeBuyDialogViewModel;

/**
 * Assigns the binding's only write, made under the same mask that chose the string.
 */
public class DialogThemeBuyBindingImpl extends DialogThemeBuyBinding  {

    /**
     * Lists views never written by the binding, in slots 9 to 13. Slots 1 to 8 hold the bound
     * views, which are found by tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.cash_next, 9);
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.theme_buy_banner, 10);
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.theme_buy_cancel, 11);
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.theme_buy_divider, 12);
        sViewsWithIds.put(R.id.progress, 13);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public DialogThemeBuyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root, eight bound views and five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private DialogThemeBuyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Each cast must match
        // the view found in its slot, or construction throws.
        super(bindingComponent, root, 0
                , (TextView) bindings[8]
                , (Button) bindings[7]
                , (ImageView) bindings[9]
                , (ConstraintLayout) bindings[13]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[11]
                , (View) bindings[10]
                , (View) bindings[12]
        );
        // Clears the tags of every view that executeBindings writes, plus the root's, before
        // setRootTag attaches this binding to the root.
        this.giftBadge.setTag(null);
        this.btnPurchaseTheme.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBalanceAfterPurchase.setTag(null);
        this.tvBalance.setTag(null);
        this.tvPrice.setTag(null);
        this.messageText.setTag(null);
        this.subtitleText.setTag(null);
        this.themeTypeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 forces the first pass to write all views, even when no view model is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((ThemeBuyDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ThemeBuyDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // ORs the bit in so that a pending full-bind 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 11's observers before the views are refreshed by the scheduled pass.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears under the lock, so a setter racing this pass gets a fresh bit and
            // its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeBuyDialogViewModel viewModel = mViewModel;
        String purchaseButtonLabel = null;
        int giftBadgeVisibility = 0;
        String subtitle;
        String themeType;
        String priceValue;
        Spanned message;
        String cashValue;
        String discountValue;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean viewModelIsSendGift;
            boolean viewModelIsGem;
            String viewModelThemeName = null;
            int viewModelPrice;
            int viewModelCash;

            // Fields are read once here. With a null model, both flags are false, price and cash
            // are 0 and the theme name is null, giving the regular-purchase, candy-type texts with
            // amounts formatted from 0.
            if (viewModel != null) {
                viewModelIsSendGift = viewModel.isSendGift;
                viewModelIsGem = viewModel.isGem;
                viewModelThemeName = viewModel.themeName;
                viewModelPrice = viewModel.price;
                viewModelCash = viewModel.cash;
            } else {
                viewModelCash = 0;
                viewModelIsSendGift = false;
                viewModelIsGem = false;
                viewModelPrice = 0;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsSendGift) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsGem) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // Each string is resolved through the resources of the view that will show it.
            subtitle = subtitleText.getResources().getString(viewModelIsSendGift ? kr.pelnolia.playkeyboard.R.string.theme_buy_gift_subtitle : kr.pelnolia.playkeyboard.R.string.theme_buy_subtitle);
            String messageFormat = messageText.getResources().getString(viewModelIsSendGift ? kr.pelnolia.playkeyboard.R.string.theme_buy_gift_message : kr.pelnolia.playkeyboard.R.string.theme_buy_message);
            // the gift badge is shown only when the theme is sent as a gift
            giftBadgeVisibility = viewModelIsSendGift ? View.VISIBLE : View.GONE;
            // The regular label comes from the keyboardsdk R class, while the gift label comes
            // from the app's.
            purchaseButtonLabel = viewModelIsSendGift ? btnPurchaseTheme.getResources().getString(kr.pelnolia.playkeyboard.R.string.theme_buy_gift_button)
                    : btnPurchaseTheme.getResources().getString(kr.pelnolia.keyboardsdk.R.string.btn_purchase);
            themeType = themeTypeText.getResources().getString(viewModelIsGem ? kr.pelnolia.playkeyboard.R.string.theme_buy_type_gem : kr.pelnolia.playkeyboard.R.string.theme_buy_type_candy);
            // Price, balance and remaining balance all share one amount format string.
            priceValue = String.format(tvPrice.getResources().getString(kr.pelnolia.playkeyboard.R.string.theme_buy_amount_format), Integer.valueOf(viewModelPrice));
            cashValue = String.format(tvBalance.getResources().getString(kr.pelnolia.playkeyboard.R.string.theme_buy_amount_format), Integer.valueOf(viewModelCash));
            String messageSource = String.format(messageFormat, viewModelThemeName);
            // No clamping is applied: cash 500 and price 800 format as -300.
            discountValue = String.format(tvBalanceAfterPurchase.getResources().getString(kr.pelnolia.playkeyboard.R.string.theme_buy_amount_format),
                    Integer.valueOf(viewModelCash - viewModelPrice));
            // The theme name is substituted first, and the result is then parsed as HTML into
            // styled text.
            message = Html.fromHtml(messageSource);
        } else {
            // These nulls are never written, because the same mask guards the view updates below.
            discountValue = null;
            cashValue = null;
            themeType = null;
            message = null;
            priceValue = null;
            subtitle = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All eight views are updated together under one mask, so they never show values from
            // different passes.
            this.giftBadge.setVisibility(giftBadgeVisibility);
            TextViewBindingAdapter.setText(this.btnPurchaseTheme, purchaseButtonLabel);
            TextViewBindingAdapter.setText(this.tvBalanceAfterPurchase, discountValue);
            TextViewBindingAdapter.setText(this.tvBalance, cashValue);
            TextViewBindingAdapter.setText(this.tvPrice, priceValue);
            TextViewBindingAdapter.setText(this.messageText, message);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            TextViewBindingAdapter.setText(this.themeTypeText, themeType);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
