/*
 * Declares the view holder for an info item. It exposes a title, a subtitle, a close button, and
 * content and footer LinearLayouts, and keeps one bound Exhibit in mRoomItem. A concrete subclass
 * must implement setRoomItem to store the item and update the views; this class supplies neither
 * inflate helpers nor a getter.
 */
package bric.blueberry.app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.live.model.Exhibit;

public abstract class ItemInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout footerLayout;

  protected Exhibit mRoomItem;

  protected ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageButton closeButton, LinearLayout contentLayout,
      TextView subtitleText, LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
  }

  public abstract void setRoomItem(@Nullable Exhibit roomItem);
}
