/*
 * Binds an unlock dialog to a SummaryHeader profile, a HoneyViewModel stats object and a subtitle.
 * The setters store their values and set dirty bits. The profile's user, WeiXin and loading
 * LiveData and the stats' honey LiveData are registered in slots 0 to 3, and their changes set
 * bits through onFieldChange. executeBindings snapshots and clears the bits. It recomputes only
 * the texts, the visibility and the click listener whose inputs changed, then writes them to the
 * views. Bits 0x100 to 0x800 are markers used within one pass.
 */
package bric.blueberry.app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.model.HoneyInfo;
import bric.blueberry.live.model.User;
import bric.blueberry.live.ui.user.sum.HoneyViewModel;
import bric.blueberry.live.ui.user.sum.SummaryHeader;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class UnlockDialogBinding extends WxByBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.header, 6);
        VIEWS_WITH_IDS.put(R.id.limit_panel, 7);
        VIEWS_WITH_IDS.put(R.id.send, 8);
    }
    /**
     * Created on the first pass that has stats, then reused and pointed at the current stats on
     * each pass.
     */
    @Nullable
    private ClickHandler clickHandler;
    /**
     * Bits: 0x1 user, 0x2 WeiXin, 0x4 loading, 0x8 honey (LiveData slots); 0x10 profile, 0x20
     * stats, 0x40 subtitle (setters); 0x80 full invalidation. The value -1 stays until the
     * constructor's invalidateAll sets 0x80.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView countText;

    public UnlockDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, five tagged views at 1 to 5 and three id views at 6 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }
    private UnlockDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one for each LiveData slot handled in onFieldChange.
        super(bindingComponent, root, 4
    , (Button) bindings[4]
    , (ImageView) bindings[6]
    , (TextView) bindings[1]
    , (LinearLayout) bindings[7]
    , (Button) bindings[8]
    , (TextView) bindings[5]
    , (TextView) bindings[3]
    );
        this.backButton.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText = (TextView) bindings[2];
        this.countText.setTag(null);
        this.descText.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is part of every input mask that executeBindings tests, so a full invalidation
            // recomputes every value.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setProfile(@Nullable SummaryHeader Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            // The profile supplies three LiveData, so 0x10 appears in the buy-text, WeiXin and
            // loading masks.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
    }
    @Override
    public void setStats(@Nullable HoneyViewModel Stats) {
        this.mStats = Stats;
        synchronized(this) {
            // 0x20 falls inside the honey-text mask 0xa8 and the click-handler mask 0xa0.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.stats);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.CharSequence Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 user, 1
        // WeiXin, 2 loading, 3 honey.
        switch (localFieldId) {
            case 0 :
                return onChangeUserModel((androidx.lifecycle.MutableLiveData<User>) object, fieldId);
            case 1 :
                return onChangeHint((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeHoney((androidx.lifecycle.MutableLiveData<HoneyInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserModel(androidx.lifecycle.MutableLiveData<User> UserModel, int fieldId) {
        // Only a whole-value change (BR._all) counts. Returning true tells the base class the
        // binding is dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHint(androidx.lifecycle.MutableLiveData<java.lang.String> Hint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHoney(androidx.lifecycle.MutableLiveData<HoneyInfo> Honey, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. Bits set by a setter during the
            // pass stay for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SummaryHeader profile = this.mProfile;
        HoneyViewModel stats = this.mStats;
        java.lang.CharSequence subtitle = this.mSubtitle;
        boolean buyHidden = false;
        String buyText;
        String weiXin;
        boolean hasWeiXin;
        // 0x97 collects every bit that touches a profile LiveData. If none is set, the three
        // profile-derived values fall back to null or false.
        if ((dirtyFlags & 0x97L) != 0) {
            if ((dirtyFlags & 0x91L) != 0) {
                LiveData userData;
                if (profile != null) {
                    userData = profile.getUser();
                } else {
                    userData = null;
                }
                // Re-registering slot 0 moves observation to the current profile's user LiveData,
                // or drops it when the profile is null.
                updateLiveDataRegistration(0, userData);
                User user;
                if (userData != null) {
                    user = (User) userData.getValue();
                } else {
                    user = null;
                }
                // A missing profile, LiveData or user gives a count of 0. For example,
                // getWeiXinUnlock() returning 3 becomes the argument "3" for R.string.buy_wx_d.
                String unlockCount = String.valueOf(user != null ? user.getWeiXinUnlock() : 0);
                buyText = backButton.getResources().getString(R.string.buy_wx_d, unlockCount);
            } else {
                buyText = null;
            }
            if ((dirtyFlags & 0x96L) != 0) {
                LiveData weiXinData;
                if (profile != null) {
                    weiXinData = profile.getWeiXin();
                } else {
                    weiXinData = null;
                }
                // Slot 1 follows the current profile's WeiXin LiveData, so a change to it sets bit
                // 0x2 through onChangeHint.
                updateLiveDataRegistration(1, weiXinData);
                if (weiXinData != null) {
                    weiXin = (String) weiXinData.getValue();
                } else {
                    weiXin = null;
                }
                // Both null and an empty string count as no WeiXin.
                hasWeiXin = !TextUtils.isEmpty(weiXin);
                if ((dirtyFlags & 0x92L) != 0) {
                    dirtyFlags |= hasWeiXin ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0x96L) != 0) {
                    // 0x400 marks the no-WeiXin side; it decides further down whether the loading
                    // LiveData is read.
                    if (hasWeiXin) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                weiXin = null;
                hasWeiXin = false;
            }
        } else {
            buyText = null;
            weiXin = null;
            hasWeiXin = false;
        }
        // 0xa8 means full invalidation, stats or honey changed.
        long honeyFlags = dirtyFlags & 0xa8L;
        ClickHandler statsClickHandler;
        String honeyText;
        if (honeyFlags != 0) {
            // The listener is computed only for full-invalidation or stats changes. A honey-only
            // pass leaves it null, but the listener is also written only under 0xa0, so the view
            // keeps its current one.
            if ((dirtyFlags & 0xa0L) != 0 && stats != null) {
                ClickHandler handler = clickHandler;
                if (handler == null) {
                    handler = new ClickHandler();
                    clickHandler = handler;
                }
                statsClickHandler = handler.setValue(stats);
            } else {
                statsClickHandler = null;
            }
            LiveData honeyData;
            if (stats != null) {
                honeyData = stats.getHoney();
            } else {
                honeyData = null;
            }
            updateLiveDataRegistration(3, honeyData);
            HoneyInfo honey;
            if (honeyData != null) {
                honey = (HoneyInfo) honeyData.getValue();
            } else {
                honey = null;
            }
            // The honey count defaults to 0 when stats, its LiveData or the value is missing.
            String honeyCount = String.valueOf(honey != null ? honey.getHoneyPoint() : 0);
            honeyText = titleText.getResources().getString(R.string.tip_current_honey, honeyCount);
        } else {
            honeyText = null;
            statsClickHandler = null;
        }
        long subtitleFlags = dirtyFlags & 0xc0L;
        // With bit 0x2 and WeiXin "abc", the tip shows "abc"; with an empty id it shows the mask.
        // With none of 0x92 set, the tip is not written.
        long weiXinFlags = dirtyFlags & 0x92L;
        // the WeChat id stays masked until it is known
        String weiXinText = weiXinFlags != 0 ? hasWeiXin ? weiXin : "*****" : null;
        boolean notLoading;
        // Loading is read only on the no-WeiXin side, because a known WeiXin hides the buy button
        // whatever the loading state.
        if ((dirtyFlags & 0x400L) != 0) {
            LiveData loadingData;
            if (profile != null) {
                loadingData = profile.getLoading();
            } else {
                loadingData = null;
            }
            updateLiveDataRegistration(2, loadingData);
            // safeUnbox turns a null Boolean into false, so an unknown loading state counts as not
            // loading.
            notLoading = !safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
        } else {
            notLoading = false;
        }
        long buyFlags = dirtyFlags & 0x96L;
        if (buyFlags != 0) {
            // With no WeiXin, loading true keeps the buy button shown, while loading false or null
            // hides it. A known WeiXin always hides it.
            buyHidden = hasWeiXin ? true : notLoading;
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.backButton, buyText);
        }
        if (buyFlags != 0) {
            BindingAdaptersKt.setHidden(this.backButton, buyHidden);
        }
        if (honeyFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, honeyText);
        }
        if (subtitleFlags != 0) {
            TextViewBindingAdapter.setText(this.countText, subtitle);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // A null listener, given when stats is null, removes click handling from descText.
            this.descText.setOnClickListener(statsClickHandler);
        }
        if (weiXinFlags != 0) {
            TextViewBindingAdapter.setText(this.tipText, weiXinText);
        }
    }

    /**
     * Reusable listener that forwards clicks to whichever HoneyViewModel was last passed to
     * setValue.
     */
    public static class ClickHandler implements View.OnClickListener {
        private HoneyViewModel value;

        public ClickHandler setValue(HoneyViewModel value) {
            this.value = value;
            // Returning null for a null value makes the caller install no listener instead of one
            // with nothing to forward to.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onClick(view);
        }
    }
}
