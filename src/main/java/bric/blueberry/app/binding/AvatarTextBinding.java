/*
 * Abstract data-binding holder for a layout with one ImageView and one TextView, driven by an
 * OptionItem model; the constructor only runs the base setup and stores both views, and each
 * subclass supplies setModel.
 */
package bric.blueberry.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import bric.blueberry.live.ui2.OptionItem;

public abstract class AvatarTextBinding extends ViewDataBinding {

    protected OptionItem mModel;

    public final ImageView avatar;

    public final TextView label;

    protected AvatarTextBinding(Object bindingComponent, View view, int localFieldCount,
                                ImageView avatar, TextView label) {
        super(bindingComponent, view, localFieldCount);
        this.avatar = avatar;
        this.label = label;
    }

    public abstract void setModel(OptionItem model);
}
