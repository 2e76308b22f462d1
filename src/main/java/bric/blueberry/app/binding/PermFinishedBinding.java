package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Wraps the single button of layout_perm_finished and a nullable text that subclasses apply
 * through setText. inflate loads that layout through the data binding library and casts the result
 * to this type.
 */
public abstract class PermFinishedBinding extends ViewDataBinding  {

    public final Button button;

    /**
     * Holds the text last given to setText, or null if none has been set.
     */
    @Nullable
    protected CharSequence text;

    protected PermFinishedBinding(Object bindingComponent, View root, int localFieldCount
        , Button button
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }

    public abstract void setText(@Nullable CharSequence text);

    @NonNull
    public static PermFinishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component. The four-argument overload is deprecated, so
        // this is the overload callers use.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PermFinishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ((PermFinishedBinding)ViewDataBinding.inflateInternal(inflater, bric.blueberry.app.R.layout.layout_perm_finished, root, attachToRoot, bindingComponent));
    }

}
