/*
 * Abstract binding for layout_reporting that holds its commit button and list. inflate returns the
 * binding the default component maps to that layout, typed through the generic call instead of a
 * cast.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a list with a commit button under it.
 */
public abstract class CommitListBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.Button commit;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;

    protected CommitListBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.Button commit, androidx.recyclerview.widget.RecyclerView list) {
        // Both views are set once here and stay the same for the life of the binding.
        super(bindingComponent, root, localFieldCount);
        this.commit = commit;
        this.list = list;
    }

    @NonNull
    public static CommitListBindingBase inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<CommitListBindingBase>inflateInternal(inflater, bric.blueberry.app.R.layout.layout_reporting, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
