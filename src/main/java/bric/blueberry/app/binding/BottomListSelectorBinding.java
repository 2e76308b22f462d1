/*
 * Abstract data binding for layout_bottom_list_selector, holding its root layout, ok button and
 * title as final fields. inflate returns the binding object created by DataBindingUtil for that
 * layout.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

/**
 * Base for the bottom list selector: a title over an ok button.
 */
public abstract class BottomListSelectorBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.Button ok;
    @NonNull
    public final android.widget.TextView title;

    protected BottomListSelectorBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.LinearLayout rootLayout, android.widget.Button ok, android.widget.TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.ok = ok;
        this.title = title;
    }

    @NonNull
    public static BottomListSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflation goes through DataBindingUtil's default component. The object returned is the
        // subclass registered for this layout, typed as this abstract base.
        return DataBindingUtil.inflate(inflater, R.layout.layout_bottom_list_selector, root, attachToRoot);
    }
}
