/*
 * Base binding for layout_exhibit_video_page that exposes one RecyclerView and leaves the binding
 * logic to subclasses. The inflate helpers build the view tree and return it typed as this class,
 * using the default binding component unless one is given.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;

public abstract class ExhibitVideoPageBinding extends ViewDataBinding {

    public final RecyclerView recyclerList;

    protected ExhibitVideoPageBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerList) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerList = recyclerList;
    }

    public static ExhibitVideoPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Same as the four-argument form with the default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExhibitVideoPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return ViewDataBinding.<ExhibitVideoPageBinding>inflateInternal(
                inflater, R.layout.layout_exhibit_video_page,
                parent, attachToParent,
                component);
    }
}
