/*
 * Holds a single ImageView, which is also the root, for an exhibit cell. It has no bound
 * variables, so a subclass only passes the view through the constructor and callers set the image
 * on iconImage directly.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for an exhibit image cell: the root is the image itself.
 */
public abstract class ExhibitShowItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView iconImage;

    protected ExhibitShowItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.ImageView iconImage) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
    }
}
