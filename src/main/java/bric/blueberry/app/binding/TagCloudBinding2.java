/*
 * Holds the swipe refresh layout of a tag cloud screen as a public field; subclasses pass both the
 * refresh layout and the tag cloud to the constructor.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import bric.blueberry.live.widgets.TagCloudLayout;
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout;

public abstract class TagCloudBinding2 extends ViewDataBinding {

    public final SwipeRefreshLoadingStateLayout swipeRefreshLayout;

    protected TagCloudBinding2(Object bindingComponent, View view, int localFieldCount, SwipeRefreshLoadingStateLayout swipeRefreshLayout, TagCloudLayout tagCloudLayout) {
        super(bindingComponent, view, localFieldCount);
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
