/*
 * Binds a user badge card to a LiveData<User>. setUser registers the LiveData as observable field
 * 0, so later value changes come back through onFieldChange as dirty bit 1, just as the setter's
 * own call does. invalidateAll sets bit 2. executeBindings reads the current value once and fills
 * the avatar, badges, name and a formatted user id from it.
 */
package bric.blueberry.app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.model.User;
import bric.blueberry.live.ui2.LiveViewsKt;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class UserBadgeBinding extends UserBadgeBindingBase {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // guideline2 and imageView2 are found by id. No expression below touches either of them.
        viewIdMap.put(R.id.guideline2, 5);
        viewIdMap.put(R.id.imageView2, 6);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags;

    public UserBadgeBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private UserBadgeBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 1 observable field: the user LiveData registered in setUser.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (bric.blueberry.live.widgets.UserBadgesView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[2]
        );
        dirtyFlags = -1L;
        avatarView.setTag(null);
        badges.setTag(null);
        userIdText.setTag(null);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setUser(androidx.lifecycle.LiveData<User> userLiveData) {
        // Registering as field 0 replaces any earlier LiveData registered in that slot.
        // Observation only takes effect once a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, userLiveData);
        this.userLiveData = userLiveData;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        androidx.lifecycle.LiveData<User> userLiveData = this.userLiveData;
        String avatarUrl = null;
        User userLiveDataGetValue = null;
        String sid = null;
        String name = null;
        String userIdTextAndroidStringUserId2 = null;
        // Mask 3 covers setUser or a LiveData change (bit 1) and invalidateAll (bit 2). A null
        // LiveData or a null current value leaves every user-derived local null, so the avatar,
        // name and badges are cleared.
        if ((3 & dirtyFlags) != 0) {

            if (userLiveData != null) {
                userLiveDataGetValue = userLiveData.getValue();
            }
            if (userLiveDataGetValue != null) {
                avatarUrl = userLiveDataGetValue.getAvatarUrl();
                name = userLiveDataGetValue.getName();
                sid = userLiveDataGetValue.getSid();
            }
            // Runs even when sid is null, so the id text is still built from the user_id2 string
            // resource with a null argument.
            userIdTextAndroidStringUserId2 = userIdText.getResources().getString(R.string.user_id2, sid);
        }
        if ((3 & dirtyFlags) != 0) {
            BindingAdaptersKt.loadImageWithPlaceholder(avatarView, avatarUrl, true, null);
            // bindBadge receives the whole User, which may be null.
            LiveViewsKt.bindBadge(badges, userLiveDataGetValue, null);
            TextViewBindingAdapter.setText(userIdText, userIdTextAndroidStringUserId2);
            TextViewBindingAdapter.setText(nameText, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is registered in setUser with a LiveData<User>, which makes this cast
                // hold.
                return onChangeUserLiveData((androidx.lifecycle.LiveData<User>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserLiveData(androidx.lifecycle.LiveData<User> UserLiveData, int fieldId) {
        // A LiveData change arrives as BR._all and marks bit 1. Any other id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
}
