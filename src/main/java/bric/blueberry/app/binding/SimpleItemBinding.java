package bric.blueberry.app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holder for a container, a charms and a roomOrder. It declares no variables and no inflate helpers.
 */
public abstract class SimpleItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View roomOrder;
    @NonNull
    public final TextView charms;

    /**
     * charms comes before roomOrder here, the reverse of the field order.
     */
    protected SimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, TextView charms, View roomOrder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.charms = charms;
        this.roomOrder = roomOrder;
    }

}
