/*
 * Holds the views of R.layout.item_grid_call for a grid cell that shows a CallItem: the
 * constructor stores six of them in public fields, and the static inflate methods build a concrete
 * subclass from the layout.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.multitype.CallItem;
import bric.blueberry.live.widgets.ColorTagView;
import bric.blueberry.live.widgets.TagCloudLayout;
import bric.blueberry.live.widgets.UserBadgesView;

public abstract class ItemGridCallBinding extends ViewDataBinding {
  @NonNull
  public final UserBadgesView badges;

  @NonNull
  public final ColorTagView constellations;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView status;

  @NonNull
  public final TagCloudLayout tags;

  @NonNull
  public final TextView title;

  protected ItemGridCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UserBadgesView badges, ColorTagView constellations, Barrier endBadge, ImageView pic,
      TextView status, TagCloudLayout tags, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badges = badges;
    this.constellations = constellations;
    this.pic = pic;
    this.status = status;
    this.tags = tags;
    this.title = title;
  }

  /**
   * Each subclass decides how a CallItem, which may be null, is shown.
   */
  public abstract void setItem(@Nullable CallItem item);

  /**
   * Inflates with DataBindingUtil's default component.
   */
  @NonNull
  public static ItemGridCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id and the caller's component to inflateInternal, which returns the binding
   * type registered for R.layout.item_grid_call.
   */
  @NonNull
  @Deprecated
  public static ItemGridCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_grid_call, root, attachToRoot, component);
  }
}
