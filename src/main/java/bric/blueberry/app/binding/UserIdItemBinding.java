/*
 * Binds a user search row to a plain User. setUser stores it, sets bit 1 and requests a rebind,
 * and executeBindings fills the avatar, name and a formatted user id. Nothing is observed, so a
 * change inside the same User object only shows after setUser or invalidateAll is called again.
 */
package bric.blueberry.app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.model.User;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class UserIdItemBinding extends ItemUserSearchBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags;

    public UserIdItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // There are 4 slots: the root at 0, and the avatar and two text views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private UserIdItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        dirtyFlags = -1L;
        avatarView.setTag(null);
        userIdText.setTag(null);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setUser(User user) {
        // Stored before the bit is set, so the scheduled pass reads this user.
        this.user = user;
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

        String name = null;
        String sid = null;
        String avatarUrl = null;
        String userIdTextAndroidStringUserId2 = null;
        User user = this.user;
        // Mask 3 is setUser's bit 1 or invalidateAll's bit 2. With a null user, the name, avatar
        // URL and sid stay null, and the id text is still built from user_id2 with a null sid.
        if ((3 & dirtyFlags) != 0) {

            if (user != null) {
                name = user.getName();
                avatarUrl = user.getAvatarUrl();
                sid = user.getSid();

            }
            userIdTextAndroidStringUserId2 = userIdText.getResources().getString(R.string.user_id2, sid);
        }
        if ((3 & dirtyFlags) != 0) {
            // Uses loadImage, without the placeholder flag that the other user bindings pass to
            // loadImageWithPlaceholder.
            BindingAdaptersKt.loadImage(avatarView, avatarUrl, null);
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
        return false;
    }
}
