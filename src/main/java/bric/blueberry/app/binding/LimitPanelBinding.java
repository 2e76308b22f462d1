/*
 * Binds a panel to a `HoneyViewModel` and a title. The title goes into `mboundView1`. The view
 * model's honey LiveData is formatted into `cancelText` as a tip with the current honey point
 * count. Clicks on `confirmText` are passed to the view model's `onBuyClick`. Setters and LiveData
 * callbacks only OR bits into `mDirtyFlags` and request a rebind; `executeBindings` later copies
 * and clears the bits and updates only the views whose masks match. Bit 1 is the honey LiveData,
 * bit 2 the title, bit 4 the view model, and bit 8 marks a full invalidation.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.model.HoneyInfo;
import bric.blueberry.live.ui.user.sum.HoneyViewModel;

public class LimitPanelBinding extends ImCostBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that carry no binding expression to their slots in the bindings
     * array (4, 5 and 6), filled in the static block below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * One listener instance is kept and re-pointed at each new view model, so rebinding does not
     * allocate a new `OnClickListener` each time.
     */
    @Nullable
    private ClickHandler mClickHandler;
    /**
     * Pending-change bit mask, touched only inside `synchronized (this)` because setters and
     * LiveData callbacks can fire between rebind passes.
     */
    private long mDirtyFlags;
    @NonNull
    private final TextView mboundView1;

    public LimitPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of view slots `mapBindings` collects; the private constructor casts each
        // slot by index, so the count and indices must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void setTitle(@Nullable CharSequence Title) {
        this.title = Title;
        synchronized (this) {
            // Bit 2 is tested only by mask 10 in `executeBindings`, so a title change touches
            // `mboundView1` alone.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        CharSequence description;
        ClickHandler clickHandler;
        synchronized (this) {
            // Copying and zeroing under the lock means a change arriving during this pass sets
            // fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        description = this.title;
        clickHandler = null;
        HoneyViewModel viewModel = this.viewModel;
        String honeyTip = null;
        // Mask 12 is view model (4) plus full invalidation (8). With a null view model
        // `clickHandler` stays null, so the `setOnClickListener` call below removes any earlier
        // listener.
        if ((dirtyFlags & 12) != 0 && viewModel != null) {
            ClickHandler clickHandler2 = this.mClickHandler;
            if (clickHandler2 == null) {
                clickHandler2 = new ClickHandler();
                this.mClickHandler = clickHandler2;
            }
            clickHandler = clickHandler2.setViewModel(viewModel);
        }
        // Mask 13 is honey LiveData (1), view model (4) and full invalidation (8). Example: a
        // honey update alone leaves `dirtyFlags` at 1. Since 1 & 13 = 1, the tip is rebuilt, while
        // the title (1 & 10 = 0) and the listener (1 & 12 = 0) are skipped.
        if ((13 & dirtyFlags) != 0) {
            LiveData honeyInfo = viewModel != null ? viewModel.getHoneyInfo() : null;
            // Registering under local field id 0 routes later LiveData updates to `onFieldChange`.
            // Passing null drops the observation of a previous view model's LiveData.
            updateLiveDataRegistration(0, honeyInfo);
            HoneyInfo value = honeyInfo != null ? (HoneyInfo) honeyInfo.getValue() : null;
            // A missing view model or empty LiveData falls back to 0 points, so the tip always
            // receives a number as its single format argument.
            honeyTip = this.cancelText.getResources().getString(R.string.tip_current_honey, new Object[]{String.valueOf(value != null ? value.getHoneyPoint() : 0)});
        }
        if ((13 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.cancelText, honeyTip);
        }
        // Mask 10 is title (2) plus full invalidation (8).
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, description);
        }
        if ((dirtyFlags & 12) != 0) {
            this.confirmText.setOnClickListener(clickHandler);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 rather than ORing is enough, because every mask tested in
            // `executeBindings` (10, 12, 13) includes bit 8.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable HoneyViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 4 also re-fetches the honey LiveData, since that LiveData instance comes from
            // the view model.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private boolean onChangeHoney(MutableLiveData<HoneyInfo> Honey, int fieldId) {
        // Only whole-value notifications (`BR._all`) mark the tip dirty; any other property id is
        // ignored and reported as unhandled.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the honey LiveData, is the only field this binding registers.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeHoney((MutableLiveData) object, fieldId);
    }

    private LimitPanelBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // The 1 is the number of observable local fields. The remaining arguments are view slots
        // cast to the parent's field types in the parent constructor's order.
        super(bindingComponent, root0, 1, (Button) bindings[6], (TextView) bindings[2], (LinearLayout) bindings[4], (Button) bindings[5], (TextView) bindings[3]);
        // Starting with all bits set makes `hasPendingBindings` report true until the first
        // `executeBindings` pass.
        this.mDirtyFlags = -1;
        // Tags are cleared only on views that `executeBindings` writes to, once they have been
        // captured into fields.
        this.cancelText.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.mboundView1 = textView;
        textView.setTag(null);
        this.confirmText.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    /**
     * Forwards clicks to whichever view model was last passed to `setViewModel`.
     */
    public static class ClickHandler implements View.OnClickListener {
        private HoneyViewModel viewModel;

        public ClickHandler setViewModel(HoneyViewModel ViewModel) {
            this.viewModel = ViewModel;
            // Returning null for a null view model lets the caller install no listener at all.
            return ViewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Relies on a non-null view model; `executeBindings` installs this handler only after
            // `setViewModel` was given one.
            this.viewModel.onBuyClick(view);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        SparseIntArray viewsWithIds = sViewsWithIds;
        viewsWithIds.put(R.id.limit_panel, 4);
        viewsWithIds.put(R.id.send, 5);
        viewsWithIds.put(R.id.buy, 6);
    }
}
