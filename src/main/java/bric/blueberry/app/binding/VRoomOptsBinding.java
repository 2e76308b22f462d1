/*
 * Declares the binding type for the layout_v_room_opts layout, exposing four seek bars for
 * contrast, redness, skin and white. Callers get an instance through inflate, which inflates the
 * layout and returns the binding built for it, cast to this type. BeautyOptsBindingImpl in this
 * package is a subclass that supplies the views.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;

public abstract class VRoomOptsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatSeekBar contrastSeekBar;
    @NonNull
    public final AppCompatSeekBar rednessSeekBar;
    @NonNull
    public final AppCompatSeekBar skinSeekBar;
    @NonNull
    public final AppCompatSeekBar whiteSeekBar;

    /**
     * Subclasses pass the seek bars first, then the list and the title; BeautyOptsBindingImpl
     * takes them from slots 6 down to 1.
     */
    protected VRoomOptsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , @NonNull AppCompatSeekBar contrastSeekBar, @NonNull AppCompatSeekBar rednessSeekBar
            , @NonNull AppCompatSeekBar skinSeekBar, @NonNull AppCompatSeekBar whiteSeekBar
            , @NonNull RecyclerView recyclerView, @NonNull TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contrastSeekBar = contrastSeekBar;
        this.rednessSeekBar = rednessSeekBar;
        this.skinSeekBar = skinSeekBar;
        this.whiteSeekBar = whiteSeekBar;
    }

    @NonNull
    public static VRoomOptsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
            , boolean attachToRoot) {
        // Passes the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VRoomOptsBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // The returned binding is cast to VRoomOptsBinding, so the binding built for the layout
        // must extend it.
        return (VRoomOptsBinding) ViewDataBinding.inflateInternal(inflater
                , R.layout.layout_v_room_opts, root, attachToRoot, dataBindingComponent);
    }
}
