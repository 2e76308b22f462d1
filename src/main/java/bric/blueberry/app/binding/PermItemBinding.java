/*
 * Base binding for item_perm, with an action button, a checkable text view, a title and a
 * description, bound to one AbsPermChecker. The item is kept in the protected mItem field, which
 * the subclass's setItem writes and getItem reads. The static inflate overloads create the binding
 * from the layout id through the data binding runtime.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.guide.AbsPermChecker;

public abstract class PermItemBinding extends ViewDataBinding
{
    @NonNull
    public final Button actionButton;
    @NonNull
    public final CheckedTextView checkBox;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descText;

    /**
     * The four views are stored in the order passed. titleText and descText share the TextView
     * type, so if the subclass swapped them the two texts would land in each other's view without
     * any error.
     */
    protected PermItemBinding(Object indexes, View root, int localFieldCount,
                              Button actionButton, CheckedTextView checkBox, TextView titleText, TextView descText)
    {
        super(indexes, root, localFieldCount);
        this.actionButton = actionButton;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.descText = descText;
    }

    @Nullable
    public AbsPermChecker getItem()
    {
        // Returns the item as stored; it is null before any item is set.
        return mItem;
    }

    public abstract void setItem(@Nullable AbsPermChecker item);

    @Nullable
    protected AbsPermChecker mItem;

    @NonNull
    public static PermItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot)
    {
        // Without an explicit component, DataBindingUtil's default one is passed on to the
        // deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PermItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot, @Nullable Object component)
    {
        // When attachToRoot is true the inflated view is added to root, as with LayoutInflater.
        return ViewDataBinding.<PermItemBinding>inflateInternal(inflater, R.layout.item_perm, root,
                                                                attachToRoot, component);
    }
}
