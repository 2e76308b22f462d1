/*
 * Holds five views of R.layout.layout_wx_by and three bindable values: a HoneyViewModel, a
 * SummaryHeader and a subtitle. Each value has an abstract setter for a subclass and a getter that
 * returns the stored field.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.user.sum.HoneyViewModel;
import bric.blueberry.live.ui.user.sum.SummaryHeader;

public abstract class WxByBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView tipText;

  @Bindable
  protected HoneyViewModel mStats;

  @Bindable
  protected SummaryHeader mProfile;

  @Bindable
  protected CharSequence mSubtitle;

  /**
   * Fields take differently named parameters: titleText takes name, actionButton takes
   * submitOrder, descText takes account and tipText takes deny.
   */
  protected WxByBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, ImageView icon, TextView name, LinearLayout profile, Button submitOrder,
      TextView account, TextView deny) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = name;
    this.actionButton = submitOrder;
    this.descText = account;
    this.tipText = deny;
  }

  public abstract void setStats(@Nullable HoneyViewModel stats);

  public abstract void setProfile(@Nullable SummaryHeader profile);

  public abstract void setSubtitle(@Nullable CharSequence subtitle);

  /**
   * Inflates with DataBindingUtil's default component; the deprecated overload passes the caller's
   * component on to inflateInternal.
   */
  @NonNull
  public static WxByBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WxByBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_wx_by, root, attachToRoot, component);
  }

  @Nullable
  public HoneyViewModel getStats() {
    return mStats;
  }

  @Nullable
  public SummaryHeader getProfile() {
    return mProfile;
  }

  @Nullable
  public CharSequence getSubtitle() {
    return mSubtitle;
  }
}
