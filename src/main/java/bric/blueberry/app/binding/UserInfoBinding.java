/*
 * Binds a call log row to a CallRecord. setUser stores the record under BR.callRecord, sets bit 1
 * and requests a rebind. executeBindings then loads the opposite party's avatar and writes the
 * record's target name and time into two text views. invalidateAll sets bit 2, and either bit
 * refreshes all three views.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.model.CallRecord;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class UserInfoBinding extends ItemCallLogBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // status sits in slot 4 and is found by id. No expression below sets it.
        viewIdMap.put(R.id.status, 4);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public UserInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields. The record is read directly, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1], (TextView) bindings[4],
                (TextView) bindings[3], (TextView) bindings[2]);
        dirtyFlags = -1L;
        avatarView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        timeText.setTag(null);
        nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setUser(bric.blueberry.live.model.CallRecord callRecord) {
        // Stores the record and notifies BR.callRecord. The dirty bit is set after the assignment,
        // so the pass reads this record.
        this.callRecord = callRecord;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.callRecord);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // The locals hold other values than their names say. name holds the avatar URL, time holds
        // the target name, and icon holds the time.
        String time;
        String name = null;
        String icon = null;
        CallRecord CallRecord = callRecord;
        // The getters run only when a bit in mask 3 is set and the record is non-null. Otherwise
        // all three locals end up null, which clears the views if the pass is dirty.
        if ((3 & dirtyFlags) != 0 && CallRecord != null) {
            name = CallRecord.getOppositeAvatarUrl();
            time = CallRecord.getTargetName();
            icon = CallRecord.getTime();
        } else {
            time = null;
        }

        if ((3 & dirtyFlags) != 0) {
            // The avatar loader receives ic_default_avatar_light as its placeholder, resolved
            // through avatarView.
            BindingAdaptersKt.loadImageWithPlaceholder(avatarView, name, true,
                    getDrawableFromResource(avatarView, R.drawable.ic_default_avatar_light));
            TextViewBindingAdapter.setText(timeText, icon);
            TextViewBindingAdapter.setText(nameText, time);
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
