/*
 * Holds the views of R.layout.layout_u_sum: an app bar with cover, badges, name and buttons, a
 * photo frame, tabs and a ViewPager, plus two child bindings for included layouts. The constructor
 * links both child bindings to this one with setContainedBinding, so their rebind requests go
 * through it. The inflate methods build a concrete subclass from the layout.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.CenterBoxLayout;
import bric.blueberry.live.widgets.PhotoFrameImageView;
import bric.blueberry.live.widgets.UserBadgesView;

import com.google.android.material.tabs.TabLayout;

import xyz.welnolix.android.base.view.ScrollAppBar;

public abstract class UserSumBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ScrollAppBar appBar;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final UserBadgesView badges;

  @NonNull
  public final CenterBoxLayout centerLeft;

  @NonNull
  public final CenterBoxLayout centerRight;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Button followButton;

  /**
   * Child binding of an included layout; it keeps its own pending state and is linked to this
   * binding in the constructor.
   */
  @NonNull
  public final IncHoneyStatusBinding userInfo;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final CenterBoxLayout centerTop;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView subtitle;

  /**
   * A second child binding, linked the same way as userInfo.
   */
  @NonNull
  public final MultiIncludeBinding userSum;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final PhotoFrameImageView photoFrame;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ViewPager pager;

  /**
   * Several fields take differently named parameters: userInfo takes honeyLayout, userSum takes
   * realLayout and frame takes photoFrameLayout.
   */
  protected UserSumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ScrollAppBar appBar, ImageView cover,
      ConstraintLayout collapsedTitleLayout, UserBadgesView badges, CenterBoxLayout centerLeft,
      CenterBoxLayout centerRight, CoordinatorLayout coordinator, Button followButton,
      IncHoneyStatusBinding honeyLayout, TextView nameText, CenterBoxLayout centerTop,
      Button shareButton, ImageButton backButton, TextView subtitle, MultiIncludeBinding realLayout,
      TextView countText, LinearLayout appBarLayout, TabLayout tabs, Toolbar toolbar,
      PhotoFrameImageView photoFrame, FrameLayout photoFrameLayout, ImageView avatar,
      ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.cover = cover;
    this.badges = badges;
    this.centerLeft = centerLeft;
    this.centerRight = centerRight;
    this.coordinator = coordinator;
    this.followButton = followButton;
    this.userInfo = honeyLayout;
    // Must follow the assignment above, since it reads the field; called earlier it would get null
    // and link nothing.
    setContainedBinding(this.userInfo);
    this.nameText = nameText;
    this.centerTop = centerTop;
    this.shareButton = shareButton;
    this.backButton = backButton;
    this.subtitle = subtitle;
    this.userSum = realLayout;
    // The same link for userSum, also made after its field is set.
    setContainedBinding(this.userSum);
    this.countText = countText;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.photoFrame = photoFrame;
    this.frame = photoFrameLayout;
    this.avatar = avatar;
    this.pager = pager;
  }

  /**
   * Inflates with DataBindingUtil's default component; the deprecated overload passes the caller's
   * component to inflateInternal for R.layout.layout_u_sum.
   */
  @NonNull
  public static UserSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_u_sum, root, attachToRoot, component);
  }
}
