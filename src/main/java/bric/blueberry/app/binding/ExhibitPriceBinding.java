/*
 * Binds the exhibit price item layout. It holds one checked text view plus two variables, a click
 * listener and an exhibit state. The setters for both variables are abstract, so a subclass
 * decides how they reach the view. getExhibit returns whatever a subclass setter last stored in
 * the protected field. Callers inflate through the static methods and then set the variables.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.exhibition.ExhibitState;

public abstract class ExhibitPriceBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected android.view.View.OnClickListener clickListener;
    /**
     * Read back by getExhibit; nothing in this class assigns it, so it stays null until a subclass
     * setter does.
     */
    @Nullable
    protected ExhibitState exhibit;

    @Nullable
    public final android.widget.CheckedTextView priceText;
    /**
     * Only the checked text view is taken from the inflated layout; the variables start out null.
     */
    protected ExhibitPriceBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount

    , android.widget.CheckedTextView priceText) {
        super(bindingComponent, root, localFieldCount);
        this.priceText = priceText;
    }
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
    public abstract void setExhibit(@Nullable ExhibitState exhibit);
    @Nullable
    public ExhibitState getExhibit() {
        return exhibit;
    }

    @NonNull
    public static ExhibitPriceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ExhibitPriceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the price item layout and casts the binding the runtime built for it.
        return (ExhibitPriceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_exhibit_price, root, attachToRoot, bindingComponent);
    }
}
