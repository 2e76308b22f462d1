/*
 * Base binding for the layout_bottom_em_normal layout. It holds a container, a divider and a label
 * view, plus one bound variable, a text kept in mText. The subclass gets the views from its view
 * lookup and implements setText. Callers get an instance through the inflate overloads, which pass
 * the layout id to the data binding runtime.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

public abstract class BottomEmNormalBinding extends ViewDataBinding
{
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView label;

    /**
     * The views arrive already found by the subclass and are stored as given. localFieldCount
     * sizes the runtime's table of watched observables, and BottomEmNormalBindingImpl passes zero.
     */
    protected BottomEmNormalBinding(Object indexes, View root, int localFieldCount,
                                    LinearLayout container, View divider, TextView label)
    {
        super(indexes, root, localFieldCount);
        this.container = container;
        this.divider = divider;
        this.label = label;
    }

    public abstract void setText(@Nullable CharSequence text);

    /**
     * Protected so the subclass's setText can store the value for executeBindings to read; null
     * means no text.
     */
    @Nullable
    protected CharSequence mText;

    @NonNull
    public static BottomEmNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot)
    {
        // Passes on DataBindingUtil's app-wide default component, which is null unless the app
        // registered one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomEmNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot, @Nullable Object component)
    {
        // inflateInternal inflates the layout and asks the runtime for the binding class mapped to
        // it. When attachToRoot is true the inflated view is added to root, as with
        // LayoutInflater.
        return ViewDataBinding.<BottomEmNormalBinding>inflateInternal(inflater, R.layout.layout_bottom_em_normal
                , root, attachToRoot, component);
    }
}
