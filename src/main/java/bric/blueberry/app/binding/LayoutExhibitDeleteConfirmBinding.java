/*
 * Abstract binding for the layout_exhibit_delete_confirm layout, exposing its cancel and confirm
 * buttons. Callers create it with inflate and supply a shared click listener and the Exhibit to
 * act on through the two abstract setters.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.model.Exhibit;

public abstract class LayoutExhibitDeleteConfirmBinding extends ViewDataBinding {

    public final Button cancelButton;
    public final Button confirmButton;

    /**
     * Holds the listener set through setClickListener; the same listener is given for both
     * buttons.
     */
    protected View.OnClickListener mClickListener;

    /**
     * Stores the cancel and confirm buttons as public fields so callers can reach them directly.
     */
    protected LayoutExhibitDeleteConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancelButton
        , Button confirmButton
        , TextView sliderHint
        , TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    /**
     * Uses DataBindingUtil's default component, as the four-argument overload expects.
     */
    public static LayoutExhibitDeleteConfirmBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutExhibitDeleteConfirmBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (LayoutExhibitDeleteConfirmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_exhibit_delete_confirm, root, attachToRoot, component);
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Only the setter is declared here, with no field, so how the exhibit is stored is left to the
     * implementation.
     */
    public abstract void setExhibit(Exhibit exhibit);
}
