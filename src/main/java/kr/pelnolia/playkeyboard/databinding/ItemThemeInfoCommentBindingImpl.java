/*
 * Binds one review comment row to a ReviewViewModel. setVariable stores the model and marks it
 * dirty. executeBindings later reads the model, the signed-in user's profile and the relative time
 * text, then sets texts, a color and visibilities. The bit mask mDirtyFlags is shared by these
 * methods under this object's lock: setVariable and invalidateAll set bits, and executeBindings
 * copies and clears them. Ownership comes from comparing the author's id with the profile's device
 * id, and it decides, together with the creator, hide and admin flags, which views show.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.pelnolia.keyboardsdk.R;
import kr.pelnolia.keyboardsdk.util.PlayTimeParser;
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel;
import kr.pelnolia.playkeyboard.common.data.remote.repo.ReviewUser;
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel;
import kr.pelnolia.playkeyboard.util.UserUtil;

public class ItemThemeInfoCommentBindingImpl extends ItemThemeInfoCommentBinding  {

    /**
     * Views that carry no binding expression are found by id and placed at these fixed slots of
     * the bindings array. Slots 0 to 6 are filled from view tags, which is why the array has 10
     * entries.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_image, 7);
        sViewsWithIds.put(R.id.comment_card2, 8);
        sViewsWithIds.put(R.id.author_name, 9);
    }
    // views
    @NonNull
    public final View mboundView6;

    /**
     * mapBindings walks the inflated root once and returns the 10-slot array that the private
     * constructor casts into fields.
     */
    public ItemThemeInfoCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ItemThemeInfoCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type and handed to the base class in that constructor's
        // parameter order. The 0 means no observable fields are tracked, which is why
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        // These views were located by their tags, so the tags are reset to null once mapping is
        // done.
        this.commentRoot.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.likeCountText.setTag(null);
        this.replyCountText.setTag(null);
        this.dateText.setTag(null);
        this.contentText.setTag(null);
        this.reportText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Requests the first bind, so the row is filled even before any view model is set.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with flag 1 (0x2). That bit falls inside the 0x3 mask checked by
     * executeBindings, so the next pass recomputes every value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set; this layout has no child bindings to
     * consult.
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
     * Accepts only variable id 4; any other id returns false and leaves state unchanged. Setting
     * it, even to null, sets flag 0 (0x1), notifies observers of the binding and schedules a
     * rebind.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            this.mReviewViewModel = (ReviewViewModel) variable;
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

    /**
     * Returns false because no observable fields are registered, so a field change never causes a
     * rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs the pending bind. The flag word is copied and cleared under the lock first, so a
     * setVariable made during this pass sets fresh bits and triggers another pass instead of being
     * lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean viewModelIsOwner = false;
        boolean viewModelIsCreator = false;
        boolean viewModelHide = false;
        ReviewViewModel viewModel = mReviewViewModel;
        ReviewUser viewModelUser = null;
        String viewModelContent = null;
        String viewModelCreatedAtText = null;
        int viewModelIsCreatorVisibility = 0;
        int viewModelIsOwnerVisibility = 0;
        int viewModelUserAdminColor = 0;

        // All work happens only when flag 0 or 1 is set. The branch bits from 0x4 up are OR'd into
        // the local copy only, never into mDirtyFlags, and they decide which dependent reads run
        // further down.
        if ((dirtyFlags & 0x3L) != 0) {
                // The profile is read again on every pass, so the ownership result reflects
                // whatever profile is current at bind time, even when the view model is unchanged.
                UserProfileModel userModel = UserUtil.INSTANCE.getUserProfile();
                String viewModelCreatedAt = null;

                // With a null view model every value stays null or false, which means not creator,
                // not hidden and, further down, not owner.
                if (viewModel != null) {
                    viewModelCreatedAt = viewModel.getCreatedAt();
                    viewModelIsCreator = viewModel.isCreator();
                    viewModelContent = viewModel.getContent();
                    viewModelHide = viewModel.getHide();
                    viewModelUser = viewModel.getUser();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsCreator) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHide) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                String userModelDeviceId = null;
                if (userModel != null) {
                    userModelDeviceId = userModel.getDeviceId();
                }
                // getRelationTime is still called when the view model is null, and then it receives a
                // null createdAt.
                try {
                    viewModelCreatedAtText = PlayTimeParser.INSTANCE.getRelationTime(getRoot().getContext(), viewModelCreatedAt);
                } catch (ParseException e) {
                    // javac asks for the ParseException getRelationTime declares; it goes on unchecked as in Kotlin
                    throw new RuntimeException(e);
                }

            // The creator flag hides mboundView6 and reportText together; for a non-creator both
            // stay VISIBLE.
            viewModelIsCreatorVisibility = ((viewModelIsCreator) ? (View.GONE) : (View.VISIBLE));

                String viewModelUserId = null;
                boolean viewModelUserAdmin = false;
                if (viewModelUser != null) {
                    viewModelUserId = viewModelUser.get_id();
                    viewModelUserAdmin = viewModelUser.isAdmin();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelUserAdmin) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // A null author id leaves ownership false, and a null device id also makes equals
                // return false.
                if (viewModelUserId != null) {
                    // the comment belongs to the signed-in user
                    viewModelIsOwner = viewModelUserId.equals(userModelDeviceId);
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsOwner) {
                        // An owner gets 0x200 and 0x8000 but not 0x100, so the isAdmin read
                        // further down is skipped for owners.
                        dirtyFlags |= 0x200L | 0x8000L;
                }
                else {
                        dirtyFlags |= 0x100L | 0x4000L;
                }
            }

                // Resolves the color through reportText's resources: admin authors get
                // my_theme_time_color and everyone else gets gray_all_title_gray.
                viewModelUserAdminColor = ViewDataBinding.getColorFromResource(reportText,
                        viewModelUserAdmin ? R.color.my_theme_time_color : R.color.gray_all_title_gray);

                viewModelIsOwnerVisibility = ((viewModelIsOwner) ? (View.VISIBLE) : (View.GONE));
        }

        boolean viewModelIsOwnerOrAdmin = false;
        // For non-owners only (0x100), the author's admin flag becomes the value. Owners get true
        // a few lines later, so the result is owner or admin author.
        if ((dirtyFlags & 0x100L) != 0 && viewModelUser != null) {
            viewModelIsOwnerOrAdmin = viewModelUser.isAdmin();
        }

        String reportTextValue = null;
        // The author's name is read only when the comment is not hidden (0x40).
        if ((dirtyFlags & 0x40L) != 0 && viewModelUser != null) {
            reportTextValue = viewModelUser.getUserName();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // A hidden comment shows the report_dialog_title string in place of a name.
            if (viewModelHide) {
                reportTextValue = reportText.getResources().getString(R.string.report_dialog_title);
            }
            if (viewModelIsOwner) {
                viewModelIsOwnerOrAdmin = true;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsOwnerOrAdmin) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        int replyCountVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: creator false, owner true and admin false give true, so replyCountText is
            // GONE. A row that is not the creator's, not owned and not by an admin gives false, so
            // it stays VISIBLE.
            boolean replyCountHidden = viewModelIsCreator || viewModelIsOwnerOrAdmin;
            if((dirtyFlags & 0x3L) != 0) {
                if(replyCountHidden) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            replyCountVisibility = ((replyCountHidden) ? (View.GONE) : (View.VISIBLE));
        }

        // All values are applied in one block. With a null view model the texts become null,
        // contentText is GONE, and replyCountText, mboundView6 and reportText are VISIBLE with the
        // gray color.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView6.setVisibility(viewModelIsCreatorVisibility);
            TextViewBindingAdapter.setText(this.likeCountText, viewModelContent);
            this.replyCountText.setVisibility(replyCountVisibility);
            TextViewBindingAdapter.setText(this.dateText, viewModelCreatedAtText);
            this.contentText.setVisibility(viewModelIsOwnerVisibility);
            TextViewBindingAdapter.setText(this.reportText, reportTextValue);
            this.reportText.setTextColor(viewModelUserAdminColor);
            this.reportText.setVisibility(viewModelIsCreatorVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): owner or admin false
        flag 3 (0x8L): owner or admin true
        flag 4 (0x10L): reply count hidden false
        flag 5 (0x20L): reply count hidden true
        flag 6 (0x40L): viewModel.hide false
        flag 7 (0x80L): viewModel.hide true
        flag 8 (0x100L): owner false
        flag 9 (0x200L): owner true
        flag 10 (0x400L): viewModel.isCreator false
        flag 11 (0x800L): viewModel.isCreator true
        flag 12 (0x1000L): viewModel.user.isAdmin() false
        flag 13 (0x2000L): viewModel.user.isAdmin() true
        flag 14 (0x4000L): owner false
        flag 15 (0x8000L): owner true
    flag mapping end*/
}
