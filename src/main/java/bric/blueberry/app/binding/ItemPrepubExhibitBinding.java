/*
 * Abstract binding for the item_prepub_exhibit layout, a single image view driven by an
 * ExhibitItem. Callers create it with inflate and supply the item through setPrepubExhibit; the
 * implementation loads the item's image when bindings run.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.exhibition.ExhibitItem;

public abstract class ItemPrepubExhibitBinding extends ViewDataBinding {

    public final ImageView image;

    /**
     * Holds the item last given to setPrepubExhibit; the implementation reads it during
     * executeBindings.
     */
    protected ExhibitItem mPrepubExhibit;

    protected ItemPrepubExhibitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    /**
     * Passes DataBindingUtil's default component on to the four-argument overload.
     */
    public static ItemPrepubExhibitBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPrepubExhibitBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemPrepubExhibitBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_prepub_exhibit, root, attachToRoot, component);
    }

    /**
     * Implementations store the item and schedule a rebind rather than updating the image at once.
     */
    public abstract void setPrepubExhibit(ExhibitItem prepubExhibit);
}
