/*
 * Base binding for the layout_caster_pub layout. It holds three LinearLayout panels and a
 * CasterPubViewModel slot, and leaves setViewModel to subclasses. The static inflate methods build
 * the view tree and return it typed as this class.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.caster.CasterPubViewModel;

public abstract class CasterPubBinding extends ViewDataBinding {

    public final LinearLayout firstPanel;
    public final LinearLayout secondPanel;
    public final LinearLayout thirdPanel;

    protected CasterPubBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout firstPanel, LinearLayout secondPanel, LinearLayout thirdPanel) {
        super(bindingComponent, root, localFieldCount);
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
    }

    /**
     * This class declares the field but never assigns it, so it stays null until something else
     * stores a value.
     */
    protected CasterPubViewModel viewModel;

    public abstract void setViewModel(CasterPubViewModel viewModel);

    public static CasterPubBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates to the four-argument form with DataBindingUtil's default component, so any
        // app-wide binding adapters registered there apply.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is passed untyped straight to inflateInternal; the three-argument form is the
     * entry point that is not deprecated.
     */
    @Deprecated
    public static CasterPubBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return ViewDataBinding.<CasterPubBinding>inflateInternal(
                inflater, R.layout.layout_caster_pub,
                parent, attachToParent,
                component);
    }
}
