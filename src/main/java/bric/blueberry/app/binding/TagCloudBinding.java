/*
 * Declares an abstract ViewDataBinding with a single protected constructor. It forwards the
 * component, root view and local field count to the superclass and stores none of the views it is
 * given.
 */
package bric.blueberry.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import bric.blueberry.live.widgets.TagCloudLayout;

public abstract class TagCloudBinding extends ViewDataBinding {

    protected TagCloudBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView refresh
        , TextView resultView
        , ImageView search
        , TagCloudLayout tagCloudView
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
