/*
 * Base binding for layout_v_info_media_mo, with a single exposed view, the moments RecyclerView,
 * and no bound variables. Callers get the instance from the static overloads, which pass the
 * layout id to the data binding runtime.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;

public abstract class VInfoMediaBinding extends ViewDataBinding
{
    @NonNull
    public final RecyclerView moments;

    protected VInfoMediaBinding(Object indexes, View root, int localFieldCount,
                                RecyclerView moments)
    {
        super(indexes, root, localFieldCount);
        // Stored as given; the subclass finds the view and passes it in.
        this.moments = moments;
    }

    @NonNull
    public static VInfoMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot)
    {
        // Delegates with DataBindingUtil's default component. The result is the binding class the
        // runtime maps to this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VInfoMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot, @Nullable Object component)
    {
        // When attachToRoot is true the inflated view is added to root, as with LayoutInflater.
        return ViewDataBinding.<VInfoMediaBinding>inflateInternal(inflater, R.layout.layout_v_info_media_mo, root,
                                                                  attachToRoot, component);
    }
}
