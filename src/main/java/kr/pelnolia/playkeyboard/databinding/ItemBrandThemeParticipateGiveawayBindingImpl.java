/*
 * Binds a BrandStepGiveaway to a participation form row, copying its name, phone number, title,
 * term title, term description, term hint and hint text into TextViews, and falling back to a
 * string resource when the title is missing. The constructor maps the view tree into a 13-slot
 * array, passes most slots to the base class and schedules a first rebind. setVariable marks bit
 * 0x1 and invalidateAll sets 0x2. executeBindings consumes both under the same lock, and these
 * flags are the only state those calls share.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.common.data.remote.repo.BrandStepGiveaway;

public class ItemBrandThemeParticipateGiveawayBindingImpl extends ItemBrandThemeParticipateGiveawayBinding  {

    /**
     * Slots for views that take no bound values: the four edit views at 8 to 11 and the card at
     * 12. Slots 0 to 7 hold the root and the bound views.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_4_edit, 8);
        sViewsWithIds.put(R.id.text_1_edit, 9);
        sViewsWithIds.put(R.id.text_2_edit, 10);
        sViewsWithIds.put(R.id.text_3_edit, 11);
        sViewsWithIds.put(R.id.card_view, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView termTitleView;
    @NonNull
    public final android.widget.TextView termDescriptionView;
    @NonNull
    public final android.widget.TextView termHintView;

    public ItemBrandThemeParticipateGiveawayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the highest slot, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ItemBrandThemeParticipateGiveawayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[12]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags only served to find the bound views during mapping, so each is cleared once its
        // view is in a field.
        this.rootLayout.setTag(null);
        this.termTitleView = (android.widget.TextView) bindings[4];
        this.termTitleView.setTag(null);
        this.termDescriptionView = (android.widget.TextView) bindings[5];
        this.termDescriptionView.setTag(null);
        this.termHintView = (android.widget.TextView) bindings[6];
        this.termHintView.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.fourthLabel.setTag(null);
        // Links this binding to the root view. invalidateAll then replaces the all-ones initial
        // flags with 0x2, so the first pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags instead of OR-ing, which drops a pending 0x1. Because 0x2 alone passes
     * the 0x3 mask, the full rebind still happens.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from any setVariable or invalidateAll until executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 4 is accepted, cast to BrandStepGiveaway or null; any other id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            this.mGiveaway = (BrandStepGiveaway) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are read and zeroed in one locked step, so a setVariable during the pass sets
        // fresh bits and gets its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fourthLabelText = null;
        int firstLabelVisibility = 0;
        boolean giveawayTitleNull = false;
        boolean giveawayTermHintTextNull = false;
        java.lang.String giveawayHintText = null;
        java.lang.String giveawayTermHintText = null;
        java.lang.String giveawayTermTitle = null;
        java.lang.String giveawayPhoneNumber = null;
        java.lang.String giveawayTermDescription = null;
        java.lang.String giveawayTitle = null;
        java.lang.String giveawayName = null;
        BrandStepGiveaway giveaway = mGiveaway;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null giveaway every string stays null, so the title falls back to the
                // resource and termHintView is bound as null.
                if (giveaway != null) {
                    // read giveaway.name
                    giveawayName = giveaway.getName();
                    // read giveaway.termTitle
                    giveawayTermTitle = giveaway.getTermTitle();
                    // read giveaway.termDescription
                    giveawayTermDescription = giveaway.getTermDescription();
                    // read giveaway.title
                    giveawayTitle = giveaway.getTitle();
                    // read giveaway.phoneNumber
                    giveawayPhoneNumber = giveaway.getPhoneNumber();
                    // read giveaway.termHintText
                    giveawayTermHintText = giveaway.getTermHintText();
                    // read giveaway.hintText
                    giveawayHintText = giveaway.getHintText();
                }
            giveawayTitleNull = giveawayTitle == null;
            giveawayTermHintTextNull = giveawayTermHintText == null;
            // The 0x10/0x20 and 0x4/0x8 bits record, in the local copy, which side of the title
            // and term hint null tests was taken.
            if((dirtyFlags & 0x3L) != 0) {
                if(giveawayTitleNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(giveawayTermHintTextNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // the hint label is gone (8) while there is no term hint
            firstLabelVisibility = giveawayTermHintTextNull ? 8 : 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // a missing title falls back to a string resource
            fourthLabelText = giveawayTitleNull ? fourthLabel.getResources().getString(R.string.brand_participate_title) : giveawayTitle;
        }
        // Example: title null, termHintText "Agree" and hintText "Enter" give fourthLabel the
        // brand_participate_title string, termHintView "Agree" and a visible firstLabel reading
        // "Enter". firstLabel's visibility follows termHintText, while its text is hintText.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.termTitleView, giveawayTermTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.termDescriptionView, giveawayTermDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.termHintView, giveawayTermHintText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstLabel, giveawayHintText);
            this.firstLabel.setVisibility(firstLabelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, giveawayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdLabel, giveawayPhoneNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthLabel, fourthLabelText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
