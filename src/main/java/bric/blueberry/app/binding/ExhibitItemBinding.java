/*
 * Holds the picture and caption views of the item_v_exhibit layout and inflates that layout. The
 * short inflate overload forwards to the long one with the default binding component. A subclass
 * such as ExhibitItemBindingImpl passes the found views to the protected constructor.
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
import bric.blueberry.live.widgets.MaskImageView;

public abstract class ExhibitItemBinding extends ViewDataBinding {
    @NonNull
    public final MaskImageView pic;
    @NonNull
    public final TextView text;

    /**
     * pic must come before text, the order in which the subclass passes its mapped views.
     */
    protected ExhibitItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaskImageView pic, TextView text
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pic = pic;
        this.text = text;
    }


    public static ExhibitItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExhibitItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is cast to this type, so the layout id and this binding class must stay
        // paired.
        return (ExhibitItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_v_exhibit, root, attachToRoot, component);
    }


}
