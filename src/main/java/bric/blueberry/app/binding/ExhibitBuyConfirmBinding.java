/*
 * Base binding for layout_exhibit_buy_confirm, which exposes cancel and confirm buttons and a
 * price text. Its bound variables are an Exhibit and a click listener. The subclass implements
 * setBuyInfo and setClickListener, and the protected mBuyInfo and clickListener fields are there
 * for it to hold those values. The static inflate overloads create the instance from the layout id
 * through the data binding runtime.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.model.Exhibit;

public abstract class ExhibitBuyConfirmBinding extends ViewDataBinding
{
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView priceText;

    /**
     * Arguments are matched by position. cancelButton and confirmButton share the Button type, so
     * swapping them in the subclass call would still compile but exchange the two buttons.
     */
    protected ExhibitBuyConfirmBinding(Object indexes, View root, int localFieldCount,
                                       Button cancelButton,
                                       ImageView imageView,
                                       Button confirmButton,
                                       TextView priceText, TextView titleText)
    {
        super(indexes, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.priceText = priceText;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    public abstract void setBuyInfo(@Nullable Exhibit buyInfo);

    /**
     * Protected so the subclass setter can store the exhibit; null by default.
     */
    @Nullable
    protected Exhibit mBuyInfo;
    @Nullable
    protected android.view.View.OnClickListener clickListener;

    @NonNull
    public static ExhibitBuyConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot)
    {
        // Passes on DataBindingUtil's default component, which is null unless the app registered
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExhibitBuyConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object component)
    {
        // inflateInternal inflates the layout and returns the binding class the runtime maps to
        // it. When attachToRoot is true the view is added to root.
        return ViewDataBinding.<ExhibitBuyConfirmBinding>inflateInternal(inflater,
                                                                         R.layout.layout_exhibit_buy_confirm, root,
                                                                         attachToRoot, component);
    }
}
