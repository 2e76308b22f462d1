/*
 * Holds the avatar, status, time and name views of a call log row and the CallRecord they show.
 * The record is set through the abstract setUser. getItem and setItem expose the same record under
 * a second pair of names, so code that works with items can read and write it without knowing
 * setUser. The static inflate methods build the row from R.layout.item_call_log.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

/**
 * Base for a call log row: avatar, name, time and the call status.
 */
public abstract class ItemCallLogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView avatarView;
    @NonNull
    public final android.widget.TextView status;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView nameText;

    // variables
    @Nullable
    protected bric.blueberry.live.model.CallRecord callRecord;

    protected ItemCallLogBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.ImageView avatarView, android.widget.TextView status, android.widget.TextView timeText, android.widget.TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.status = status;
        this.timeText = timeText;
        this.nameText = nameText;
    }

    public abstract void setUser(@Nullable bric.blueberry.live.model.CallRecord callRecord);

    /**
     * The bound record, under the name the call log's holder uses.
     */
    @Nullable
    public bric.blueberry.live.model.CallRecord getItem() {
        return callRecord;
    }

    /**
     * Passes straight to setUser, so both setter names end at the same implementation and getItem
     * reads the field that implementation fills.
     */
    public void setItem(@Nullable bric.blueberry.live.model.CallRecord callRecord) {
        setUser(callRecord);
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil; the four-argument form below
     * takes an explicit component instead.
     */
    @NonNull
    public static ItemCallLogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCallLogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot follows LayoutInflater's meaning: when it is true, the inflated row is
        // added to root.
        return ViewDataBinding.<ItemCallLogBinding>inflateInternal(inflater, R.layout.item_call_log, root, attachToRoot, bindingComponent);
    }
}
