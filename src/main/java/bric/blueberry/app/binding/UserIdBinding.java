/*
 * Fills a user row from a plain User model: the avatar image from its avatar URL, nameText with
 * the id formatted through a string resource, and subtitleText with the user's name. Nothing is
 * observed, so only setModel or invalidateAll trigger a rebind. Both set a bit in dirtyFlags, and
 * executeBindings takes and clears the bits before writing all three views together.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.model.User;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class UserIdBinding extends BlackUserItemBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * No id-only views, so mapBindings fills just the four tagged slots.
     */
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 1 model replaced, 2 full invalidation. Access holds the lock on this binding.
     */
    private long dirtyFlags;

    public UserIdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private UserIdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0,

                (ImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2]);

        this.dirtyFlags = -1L;
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean dirtyFlagsIsNotZero;
        synchronized (this) {
            dirtyFlagsIsNotZero = this.dirtyFlags != 0;
        }
        return dirtyFlagsIsNotZero;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        case BR.model:
            this.setModel((User) variable);
            break;
        default:
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setModel(@Nullable User variable) {
        // The binding registers no observer on the model, so changes inside it are only shown
        // after setModel or invalidateAll runs again.
        this.user = variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }


    /**
     * This binding observes no fields, so no change is handled.
     *
     * @param viewModelIndex Index of the view model field that was invalidated.
     * @param viewModelField The data object that has been invalidated.
     * @param fieldId        Field descriptor id of the data object.
     * @return Always false.
     */
    @Override
    protected boolean onFieldChange(int viewModelIndex, Object viewModelField, int fieldId) {

        return false;
    }

    @Override
    protected void executeBindings() {

        // Snapshot-and-clear under the lock keeps a setModel that arrives mid-update for the next
        // pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        User user = this.user;
        String userGetAvatarUrl = null;
        String userGetName = null;
        int userGetId = 0;
        String dataBindingUtilSdkIntGetNameTextGetResourcesGetStringId = null;

        // 0x3 is either bit, so any pending work rewrites all three views.
        if ((dirtyFlags & 0x3L) != 0) {

            if (user != null) {
                // read user.avatarUrl
                userGetAvatarUrl = user.getAvatarUrl();
                // read user.name
                userGetName = user.getName();
                // read user.id
                userGetId = user.getId();
            }

            // With no user the id stays 0, so nameText still gets the formatted text built from
            // "0", while the avatar URL and name stay null.
            String valueOfUserGetId = String.valueOf(userGetId);
            dataBindingUtilSdkIntGetNameTextGetResourcesGetStringId = this.nameText.getResources().getString(R.string.user_id2, valueOfUserGetId);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdaptersKt.loadImageWithPlaceholder(this.avatar, userGetAvatarUrl, true, null);
            TextViewBindingAdapter.setText(this.nameText, dataBindingUtilSdkIntGetNameTextGetResourcesGetStringId);
            // The user's name goes to subtitleText, while nameText above gets the formatted id.
            TextViewBindingAdapter.setText(this.subtitleText, userGetName);
        }
    }
}
