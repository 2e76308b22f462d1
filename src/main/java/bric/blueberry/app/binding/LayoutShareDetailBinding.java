/*
 * Declares the view holder for the layout_share_detail layout. It exposes a RecyclerView, a
 * SwipeRefreshLoadingStateLayout and a summary TextView, and keeps one bound CharSequence in
 * mShareText. Callers inflate through the static methods, which pass the layout id to
 * ViewDataBinding.inflateInternal, and then set the text through setShareText. Storing the text
 * and updating views belong to a concrete subclass, and getShareText returns what was stored.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout;

public abstract class LayoutShareDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLoadingStateLayout refreshLayout;

  @NonNull
  public final TextView summaryText;

  /**
   * Null until setShareText stores a value; getShareText returns this field unchanged.
   */
  protected CharSequence mShareText;

  protected LayoutShareDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLoadingStateLayout refreshLayout,
      TextView summaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.summaryText = summaryText;
  }

  public abstract void setShareText(@Nullable CharSequence shareText);

  @Nullable
  public CharSequence getShareText() {
    return mShareText;
  }

  @NonNull
  public static LayoutShareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutShareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_share_detail, root, attachToRoot, component);
  }
}
