/*
 * Declares the view holder for the item_em_pay_method layout. It exposes three views (icon, title,
 * check mark) and one bound UserCardState variable. The static inflate methods hand the layout id
 * to ViewDataBinding.inflateInternal. After inflation a caller passes a card to setUserCard, which
 * the concrete subclass implements by storing it in mUserCard and redrawing the views; getUserCard
 * reads that stored value back.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.user.UserViewModel;

public abstract class ItemEmPayMethodBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView checkImage;

  /**
   * Last card given to setUserCard. It stays null until one is set, and the subclass reads it each
   * time bindings run.
   */
  protected UserViewModel.UserCardState mUserCard;

  protected ItemEmPayMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText, ImageView checkImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.checkImage = checkImage;
  }

  public abstract void setUserCard(@Nullable UserViewModel.UserCardState userCard);

  @Nullable
  public UserViewModel.UserCardState getUserCard() {
    return mUserCard;
  }

  @NonNull
  public static ItemEmPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEmPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_em_pay_method, root, attachToRoot, component);
  }
}
