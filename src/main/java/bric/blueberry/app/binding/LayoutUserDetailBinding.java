/*
 * Shows a user's sign, an id text and a video title, each taken from its own LiveData, above the
 * interest, self tag and impression tag sections, which are exposed as fields for other code to
 * fill. Every setter registers its LiveData in a numbered slot, so a later value change reaches
 * onFieldChange and sets that slot's dirty bit. executeBindings takes and clears the bits, reads
 * only the changed LiveData values and writes the three text views. Values are read with getValue
 * at bind time, so a LiveData that holds no value yet gives null text.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.model.User;
import bric.blueberry.live.model.call.VideoProp;
import bric.blueberry.live.widgets.TagCloudLayout;

/**
 * Binds layout_user_detail: the user's signature, the WeChat id text and the video title over the
 * interest, self tag and impression tag sections.
 */
public class LayoutUserDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views without binding expressions to their slots in the bindings array,
        // 4 through 11. Slots 0 to 3 hold the scroll root and the three bound TextViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear, 4);
        sViewsWithIds.put(R.id.weixin, 5);
        sViewsWithIds.put(R.id.interest_mod, 6);
        sViewsWithIds.put(R.id.interest, 7);
        sViewsWithIds.put(R.id.self_tags_mod, 8);
        sViewsWithIds.put(R.id.self_tags, 9);
        sViewsWithIds.put(R.id.impress_tags_mod, 10);
        sViewsWithIds.put(R.id.impress_tags, 11);
    }

    @NonNull
    public final LinearLayout linear;
    @NonNull
    public final LinearLayout weixin;
    @NonNull
    public final LinearLayout interestMod;
    /**
     * None of the TagCloudLayout sections has a binding expression in this class; their tags must
     * be added by the code that owns this binding.
     */
    @NonNull
    public final TagCloudLayout interest;
    @NonNull
    public final LinearLayout selfTagsMod;
    @NonNull
    public final TagCloudLayout selfTags;
    @NonNull
    public final LinearLayout impressTagsMod;
    @NonNull
    public final TagCloudLayout impressTags;

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    // variables
    @Nullable
    private LiveData<User> mLiveUser;
    @Nullable
    private LiveData<String> mIdText;
    @Nullable
    private LiveData<VideoProp> mVideoProp;

    /**
     * Starts with all bits set, so the binding reports pending work before the constructor's
     * invalidateAll sets the value to 0x8.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): liveUser
        flag 1 (0x2L): idText
        flag 2 (0x4L): videoProp
        flag 3 (0x8L): invalidate all
    flag mapping end*/

    public LayoutUserDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the root, the three bound text views and the eight ids listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LayoutUserDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Three observed local fields: the user, the id text and the video property.
        super(bindingComponent, root, 3);
        this.linear = (LinearLayout) bindings[4];
        this.weixin = (LinearLayout) bindings[5];
        this.interestMod = (LinearLayout) bindings[6];
        this.interest = (TagCloudLayout) bindings[7];
        this.selfTagsMod = (LinearLayout) bindings[8];
        this.selfTags = (TagCloudLayout) bindings[9];
        this.impressTagsMod = (LinearLayout) bindings[10];
        this.impressTags = (TagCloudLayout) bindings[11];
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setLiveUser(@Nullable LiveData<User> liveUser) {
        // Registration slot 0 pairs with bit 0x1 because onFieldChange turns slot n into bit 1 <<
        // n, so the slots used by the three setters (0, 1, 2) must stay in step with the flag
        // mapping. LiveData changes are only observed once a LifecycleOwner is set on the binding.
        updateLiveDataRegistration(0, liveUser);
        this.mLiveUser = liveUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public LiveData<User> getLiveUser() {
        return mLiveUser;
    }

    public void setIdText(@Nullable LiveData<String> idText) {
        updateLiveDataRegistration(1, idText);
        this.mIdText = idText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Nullable
    public LiveData<String> getIdText() {
        return mIdText;
    }

    public void setVideoProp(@Nullable LiveData<VideoProp> videoProp) {
        updateLiveDataRegistration(2, videoProp);
        this.mVideoProp = videoProp;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Nullable
    public LiveData<VideoProp> getVideoProp() {
        return mVideoProp;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each LiveData change marks its own flag: 0x1 for the user, 0x2 for the id text and 0x4
        // for the video property.
        if (localFieldId < 0 || localFieldId > 2 || fieldId != BR._all) {
            // Any slot outside 0 to 2, or any fieldId other than BR._all, is ignored and returns
            // false, so no rebind follows.
            return false;
        }
        synchronized(this) {
            // Example: a change in the id text arrives as slot 1 and sets 1L << 1 = 0x2, so the
            // next executeBindings refreshes only mboundView2.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<User> liveUser = mLiveUser;
        LiveData<String> idText = mIdText;
        LiveData<VideoProp> videoProp = mVideoProp;
        String userSign = null;
        String idTextValue = null;
        String videoTitle = null;

        // 0x9 is the user bit plus invalidate-all. A null LiveData, a LiveData without a value or
        // a null user all leave userSign null, which clears mboundView1.
        if ((dirtyFlags & 0x9L) != 0) {
            User user = liveUser != null ? liveUser.getValue() : null;
            if (user != null) {
                userSign = user.getSign();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The LiveData's string goes to the view unchanged, null included; no further field is
            // read.
            idTextValue = idText != null ? idText.getValue() : null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            VideoProp prop = videoProp != null ? videoProp.getValue() : null;
            if (prop != null) {
                videoTitle = prop.getTitle();
            }
        }
        // All values are read first and written afterwards, and both passes test the same local
        // copy of the flags, so a change that lands in between waits for the next pass.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, userSign);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, idTextValue);
        }
        // Example: calling only setVideoProp leaves dirtyFlags at 0x4. 0x4 & 0xc is nonzero, so
        // the title is rewritten, while 0x4 & 0x9 and 0x4 & 0xa are zero, so the other two views
        // keep their text.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, videoTitle);
        }
    }

    @NonNull
    public static LayoutUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates layout_user_detail. The returned binding still has the pending bits from its
        // constructor's invalidateAll until its rebind runs.
        return ViewDataBinding.<LayoutUserDetailBinding>inflateInternal(inflater, R.layout.layout_user_detail, root, attachToRoot, bindingComponent);
    }
}
