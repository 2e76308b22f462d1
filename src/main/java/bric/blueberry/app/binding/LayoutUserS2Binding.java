/*
 * Declares the view holder for the layout_user_s2 layout, exposing a RecyclerView and a
 * SwipeRefreshLoadingStateLayout and holding no bound variables. Both static methods pass the
 * layout id to ViewDataBinding.inflateInternal. The three-argument one fills in DataBindingUtil's
 * default component, and the four-argument one, marked deprecated, takes the component from the
 * caller.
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
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout;

public abstract class LayoutUserS2Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLoadingStateLayout refreshLayout;

  protected LayoutUserS2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLoadingStateLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static LayoutUserS2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUserS2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows the LayoutInflater rule: when it is true and root is non-null, the
    // inflated view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_user_s2, root, attachToRoot, component);
  }
}
