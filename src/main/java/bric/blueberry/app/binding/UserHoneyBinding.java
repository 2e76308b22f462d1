/*
 * Binds a honey-status view to two inputs: a LiveData of HoneyInfo set through setHoneyInfo, and a
 * HoneyViewModel set through setViewModel that also supplies a LiveData of the avatar drawable.
 * Setters and LiveData changes OR bits into mDirtyFlags and request a rebind. executeBindings then
 * takes and clears the flags under the lock and updates only the view groups those bits cover. The
 * honey info fills the name, the avatar images and the point text; the view model provides the
 * click listeners, the background drawable and the online state. Two small listener classes
 * forward clicks to the view model.
 */
package bric.blueberry.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.model.HoneyInfo;
import bric.blueberry.live.model.User;
import bric.blueberry.live.ui.user.sum.HoneyViewModel;
import bric.blueberry.live.widgets.CenterBoxLayout;
import bric.blueberry.live.widgets.PhotoFrameImageView;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class UserHoneyBinding extends IncHoneyStatusBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the guideline and the level tag are looked up by id, in slots 7 and 8. mapBindings
        // fills slots 1 to 6 from the other bound views, and slot 0 is the root, giving an array
        // of 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cross_line, 7);
        sViewsWithIds.put(R.id.honey_level_tag, 8);
    }

    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    // listeners
    @Nullable
    private SumNameClickListener mNameClickListener;

    /**
     * Like the name listener, this is created on the first bind that has a view model and then
     * reused, with only its view model replaced.
     */
    @Nullable
    private SumAvatarClickListener mAvatarClickListener;

    // dirty flags: 0x1 honeyInfo, 0x2 avatar drawable, 0x4 viewModel, 0x8 all,
    // 0x10 honey info present, 0x20 honey info missing
    private  long mDirtyFlags = -1L;

    public UserHoneyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private UserHoneyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1. These are the ids used for
        // honeyInfo and for the avatar drawable LiveData in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (Guideline) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (CenterBoxLayout) bindings[6]
            , (TextView) bindings[3]
            , (PhotoFrameImageView) bindings[2]
            , (PhotoFrameImageView) bindings[1]
            );
        // The tags of the bound views are cleared once mapping is done, before setRootTag links
        // the root to this binding.
        this.userAvatarArea.setTag(null);
        this.honeyPointText.setTag(null);
        this.userNameArea.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.userNameText.setTag(null);
        this.userAvatarImage.setTag(null);
        this.toUserAvatarImage.setTag(null);
        setRootTag(root);
        // invalidateAll sets the all bit 0x8, so the first executeBindings covers every view
        // group.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings (0xe, 0xd, 0xc and 0x9) includes 0x8.
                // Setting only this bit therefore refreshes listeners, background, texts, images
                // and visibility.
                mDirtyFlags = 8;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for honeyInfo and 1 for
        // the avatar drawable. Any other id is ignored and returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeData((androidx.lifecycle.LiveData<bric.blueberry.live.model.HoneyInfo>) object, fieldId);
        case 1 :
            return onChangeAvatar((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.LiveData<bric.blueberry.live.model.HoneyInfo> HoneyInfo, int fieldId) {
        // Only a change reported as BR._all sets bit 0x1. Returning true tells the base class to
        // request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvatar(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> Drawable, int fieldId) {
        // The same rule applies to the avatar drawable, which marks bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HoneyViewModel ViewModel) {
        // Bit 0x4 falls inside masks 0xe, 0xd and 0xc. A new view model therefore refreshes the
        // listeners, the drawable registration, the background and the visibility, but not the
        // texts and images, which need 0x9.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setHoneyInfo(@Nullable androidx.lifecycle.LiveData<bric.blueberry.live.model.HoneyInfo> HoneyInfo) {
        // Slot 0 is registered before the field is stored, so the binding moves its observer to
        // the new LiveData. Updates are observed only while the binding has a lifecycle owner.
        updateLiveDataRegistration(0, HoneyInfo);
        this.honeyInfo = HoneyInfo;
        synchronized(this) {
            // Bit 0x1 falls inside masks 0xd and 0x9, so new honey info recomputes the texts,
            // images and visibility, but not the listeners or background.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.honeyInfo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A bit set by another thread after
            // this point then causes a later rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HoneyViewModel viewModel = this.viewModel;
        LiveData<HoneyInfo> honeyInfo = this.honeyInfo;
        String toUserAvatarUrl = null;
        SumNameClickListener nameClickListener;
        SumAvatarClickListener avatarClickListener;
        Drawable avatarDrawable;

        // Mask 0xe covers the drawable (0x2), the view model (0x4) and the all bit (0x8). These
        // bits decide the listeners and the background.
        if ((dirtyFlags & 0xeL) != 0) {
            // Listeners are built only for a view model change or a full rebind (0xc). A
            // drawable-only change leaves them null here, but the setOnClickListener step below
            // also requires 0xc, so the views keep their current listeners.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                SumNameClickListener nameListener = mNameClickListener;
                if (nameListener == null) {
                    nameListener = new SumNameClickListener();
                    mNameClickListener = nameListener;
                }
                // setValue returns null only for a null view model. viewModel is non-null here, so
                // the listener itself comes back.
                nameClickListener = nameListener.setValue(viewModel);
                SumAvatarClickListener avatarListener = mAvatarClickListener;
                if (avatarListener == null) {
                    avatarListener = new SumAvatarClickListener();
                    mAvatarClickListener = avatarListener;
                }
                avatarClickListener = avatarListener.setValue(viewModel);
            } else {
                nameClickListener = null;
                avatarClickListener = null;
            }
            // read viewModel.getAvatarDrawable()
            LiveData avatarDrawableData;
            if (viewModel != null) {
                avatarDrawableData = viewModel.getAvatarDrawable();
            } else {
                avatarDrawableData = null;
            }
            // Slot 1 is registered again on each pass through this branch, so switching view
            // models moves the observer to the new drawable LiveData.
            updateLiveDataRegistration(1, avatarDrawableData);
            // The drawable is read at bind time. Later changes arrive through onChangeAvatar as
            // bit 0x2.
            avatarDrawable = avatarDrawableData != null ? (Drawable) avatarDrawableData.getValue() : null;
        } else {
            nameClickListener = null;
            avatarClickListener = null;
            avatarDrawable = null;
        }

        // Mask 0xd covers honey info (0x1), the view model (0x4) and the all bit. These bits
        // decide whether the info counts as missing and so drive visibility.
        long honeyInfoFlags = dirtyFlags & 0xdL;
        boolean infoMissing;
        String userAvatarUrl;
        String userName;
        String honeyValText;
        if (honeyInfoFlags != 0) {
            // read honeyInfo.value
            HoneyInfo info;
            if (honeyInfo != null) {
                info = honeyInfo.getValue();
            } else {
                info = null;
            }
            // infoMissing is true both when no LiveData is set and when the LiveData holds no
            // value.
            infoMissing = info == null;
            if (honeyInfoFlags != 0) {
                if (infoMissing) {
                    // These bits are added only to the local copy, to choose how offline is
                    // computed below: 0x10 when the info exists, 0x20 when it is missing.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Texts and images depend only on honey info or a full rebind (mask 0x9). A change to
            // the view model alone skips them.
            if ((dirtyFlags & 0x9L) != 0) {
                User toUser;
                int honeyPoint;
                User user;
                if (info != null) {
                    toUser = info.getToUser();
                    honeyPoint = info.getHoneyPoint();
                    user = info.getUser();
                } else {
                    user = null;
                    toUser = null;
                    // With no info, the point is 0, so the text is formatted from "0", while the
                    // name and both avatar URLs stay null.
                    honeyPoint = 0;
                }
                toUserAvatarUrl = toUser != null ? toUser.getAvatarUrl() : null;
                String honeyPointString = String.valueOf(honeyPoint);
                if (user != null) {
                    userName = user.getName();
                    userAvatarUrl = user.getAvatarUrl();
                } else {
                    userName = null;
                    userAvatarUrl = null;
                }
                // The point string is formatted through the honey_val_with resource, using
                // honeyPointText's resources.
                honeyValText = this.honeyPointText.getResources().getString(R.string.honey_val_with, honeyPointString);
            } else {
                userAvatarUrl = null;
                userName = null;
                honeyValText = null;
            }
        } else {
            userAvatarUrl = null;
            userName = null;
            honeyValText = null;
            infoMissing = false;
        }

        // read !viewModel.isOnline
        boolean offline = (dirtyFlags & 0x10L) != 0 ? !(viewModel != null ? viewModel.isOnline() : false) : false;
        // Worked example: a full rebind with info present gives 0x8|0x10, so offline is the
        // negation of isOnline(), and a null view model counts as offline. If isOnline() is false,
        // hidden is true; if it is true, hidden is false. With the info missing, hidden is true
        // whatever the view model reports.
        long visibilityFlags = dirtyFlags & 0xdL;
        // hidden when there is no honey info or the view model is not online
        boolean hidden = visibilityFlags != 0 ? (infoMissing ? true : offline) : false;

        // Passing a null listener clears the view's click listener. This happens when the view
        // model is null.
        if ((dirtyFlags & 0xcL) != 0) {
            this.userAvatarArea.setOnClickListener(avatarClickListener);
            this.userNameArea.setOnClickListener(nameClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.honeyPointText, honeyValText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, userName);
            // Both avatars are loaded with the ic_ho_avatar drawable as the placeholder argument.
            // A null URL is passed through as it is.
            BindingAdaptersKt.loadImageWithPlaceholder(this.userAvatarImage, userAvatarUrl, true, ViewDataBinding.getDrawableFromResource(this.userAvatarImage, R.drawable.ic_ho_avatar));
            BindingAdaptersKt.loadImageWithPlaceholder(this.toUserAvatarImage, toUserAvatarUrl, true, ViewDataBinding.getDrawableFromResource(this.toUserAvatarImage, R.drawable.ic_ho_avatar));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The root background follows the view model's avatar drawable. It is set to null when
            // the view model or its value is absent.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mRootLayout, avatarDrawable);
        }
        if (visibilityFlags != 0) {
            // hidden goes to setVisibilityAnimated for the root only when one of the 0xd bits
            // changed.
            BindingAdaptersKt.setVisibilityAnimated(this.mRootLayout, hidden);
        }
    }
    // Listener Stub Implementations
    public static class SumNameClickListener implements View.OnClickListener{
        private HoneyViewModel value;
        /**
         * Returns this so executeBindings can use the result directly, or null for a null model,
         * so no listener gets set.
         */
        public SumNameClickListener setValue(HoneyViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null whenever this listener is attached to a view, because setValue
            // returns null for a null model.
            this.value.onNameClick(arg0);
        }
    }
    public static class SumAvatarClickListener implements View.OnClickListener{
        private HoneyViewModel value;
        public SumAvatarClickListener setValue(HoneyViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // This forwards the click to the view model under the same rule: a listener is
            // attached only after setValue received a non-null model.
            this.value.onAvatarClick(arg0);
        }
    }
}
