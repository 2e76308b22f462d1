/*
 * Holds the four text views of the item_call_record layout and offers two static ways to inflate
 * that layout. The short inflate overload passes the default binding component to the long one,
 * which inflates through ViewDataBinding.inflateInternal and casts the result. A subclass such as
 * CallRecordBindingImpl supplies the found views through the protected constructor.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

public abstract class CallRecordBinding extends ViewDataBinding {
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView desc;
    @NonNull
    public final TextView duration;
    @NonNull
    public final TextView payed;

    /**
     * The views arrive already found in the inflated tree. The constructor only stores them, so a
     * caller must pass them in this parameter order.
     */
    protected CallRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView date, TextView desc, TextView duration, TextView payed
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.desc = desc;
        this.duration = duration;
        this.payed = payed;
    }


    public static CallRecordBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CallRecordBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while item_call_record stays paired with this binding class. When
        // attachToRoot is true, the inflated view is added to root.
        return (CallRecordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_call_record, root, attachToRoot, component);
    }


}
