/*
 * Binds an Exhibit model and a click listener onto a user card laid out by LiveUserCardBinding.
 * setModel registers the Exhibit in observable slot 0 and sets bit 0x1; its BR._all changes set
 * 0x1 again through onFieldChange. setClickListener sets 0x4, and 0x8 is the full-invalidation
 * bit. executeBindings attaches one listener to five views and drives the action button's hidden
 * state from model.getVisible(). setSelected keeps nothing and sets no bit.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.model.Exhibit;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class UserCardBinding3 extends LiveUserCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Slots 6 to 14 are found by id, slots 1 to 5 are tagged views and slot 0 is the root,
        // giving 15 entries.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.back_button, 6);
        VIEWS_WITH_IDS.put(R.id.id, 7);
        VIEWS_WITH_IDS.put(R.id.title, 8);
        VIEWS_WITH_IDS.put(R.id.like, 9);
        VIEWS_WITH_IDS.put(R.id.likeText, 10);
        VIEWS_WITH_IDS.put(R.id.view, 11);
        VIEWS_WITH_IDS.put(R.id.viewText, 12);
        VIEWS_WITH_IDS.put(R.id.indicator, 13);
        VIEWS_WITH_IDS.put(R.id.widgetGroup, 14);
    }
    /**
     * 0x1 is the model, 0x4 the click listener and 0x8 a full invalidation. The value -1 stays
     * until the constructor's invalidateAll sets 0x8.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public UserCardBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, VIEWS_WITH_IDS));
    }
    private UserCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the Exhibit observed in slot 0.
        super(bindingComponent, root, 1
    , (ImageView) bindings[2]
    , (ImageButton) bindings[6]
    , (ImageView) bindings[4]
    , (Button) bindings[1]
    , (TextView) bindings[7]
    , (TextView) bindings[13]
    , (CheckedTextView) bindings[9]
    , (TextView) bindings[10]
    , (ImageButton) bindings[5]
    , (TextView) bindings[3]
    , (TextView) bindings[8]
    , (CheckedTextView) bindings[11]
    , (TextView) bindings[12]
    , (Group) bindings[14]
    );
        this.cover.setTag(null);
        this.avatar.setTag(null);
        this.actionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moreButton.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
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
    public void setModel(@Nullable Exhibit Model) {
        // Registering before storing makes later property changes of this Exhibit reach
        // onFieldChange. Passing null ends observation of the previous one.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        // not used, ignore
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the Exhibit registered in setModel.
                return onUserChanged((Exhibit) object, fieldId);
        }
        return false;
    }
    private boolean onUserChanged(Exhibit ChangedUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are snapshotted and cleared under the lock, so a setter running during the
            // pass sets its bit for a later pass.
            this.dirtyFlags = 0;
        }
        Exhibit model = this.mModel;
        boolean modelVisible = false;
        View.OnClickListener clickListener = this.mClickListener;

        // 0x9 means the model changed or everything is invalid. A null model leaves modelVisible
        // false.
        if ((dirtyFlags & 0x9L) != 0) {
                if (model != null) {
                    modelVisible = model.getVisible();
                }
        }
        // 0xc means the listener changed or everything is invalid. A null listener removes clicks
        // from all five views.
        if ((dirtyFlags & 0xcL) != 0) {
            this.cover.setOnClickListener(clickListener);
            this.avatar.setOnClickListener(clickListener);
            this.actionButton.setOnClickListener(clickListener);
            this.moreButton.setOnClickListener(clickListener);
            this.timeText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // modelVisible is passed as the hidden argument unchanged: getVisible() true gives
            // setHidden(actionButton, true), and a null model gives false.
            BindingAdaptersKt.setHidden(this.actionButton, modelVisible);
        }
    }
}
