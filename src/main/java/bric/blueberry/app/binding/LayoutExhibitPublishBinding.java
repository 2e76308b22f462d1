/*
 * Exposes the views of the layout_exhibit_publish screen (a title, toolbar, two recycler lists, a
 * toggle and a publish button) together with two bindable inputs: a click listener and a
 * PubViewModel. Callers inflate the layout, then hand both inputs to the abstract setters, which
 * the implementation turns into view updates.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.exhibition.PubViewModel;

public abstract class LayoutExhibitPublishBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final Button publishButton;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Both bindable fields may be null and are read by the implementation's binding pass, not by
     * this class.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    @Bindable
    protected PubViewModel mExhibition;

    /**
     * Stores the six views passed in the layout's binding order; they do not change after
     * construction.
     */
    protected LayoutExhibitPublishBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView title, RecyclerView list, Button publishButton
        , SwitchCompat toggle, RecyclerView secondList, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.list = list;
        this.publishButton = publishButton;
        this.toggle = toggle;
        this.secondList = secondList;
        this.toolbar = toolbar;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setExhibition(@Nullable PubViewModel exhibition);

    @NonNull
    public static LayoutExhibitPublishBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutExhibitPublishBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object component) {
        // Inflates R.layout.layout_exhibit_publish with the given component and returns it typed
        // as this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_exhibit_publish, root, attachToRoot, component);
    }
}
