/*
 * Holds direct references to the constraint container and the gift label view of a gift label
 * layout, so callers can reach them without a view lookup. It declares no variables and no inflate
 * helper.
 */
package bric.blueberry.app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.live.ui.lives.views.GiftLabelLayout;

public abstract class GiftLabelBinding extends ViewDataBinding  {

    public final ConstraintLayout container;
    public final GiftLabelLayout giftLabel;

    protected GiftLabelBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView deleteView
        , GiftLabelLayout giftLabel
        , ConstraintLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.giftLabel = giftLabel;
        this.container = container;
    }

}
