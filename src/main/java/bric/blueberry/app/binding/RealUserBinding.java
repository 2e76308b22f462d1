/*
 * Holds the views of R.layout.layout_real_user, from cover and icon through four LabelLayout rows
 * to the save button and toolbar, and inflates a concrete subclass from that layout.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.LabelLayout;

public abstract class RealUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LabelLayout genderLabel;

  @NonNull
  public final Button editButton;

  @NonNull
  public final LabelLayout ageLabel;

  @NonNull
  public final LabelLayout cityLabel;

  @NonNull
  public final LabelLayout levelLabel;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter and field names differ: genderLabel takes labelLayout, ageLabel takes birthLayout,
   * cityLabel takes cityLayout and levelLabel takes userModelLabelLayout, so any change to the
   * parameter order must keep this mapping.
   */
  protected RealUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cover, ImageView icon, LinearLayout header, LabelLayout labelLayout,
      Button editButton, LabelLayout birthLayout, LabelLayout cityLayout,
      LabelLayout userModelLabelLayout, Button saveButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.icon = icon;
    this.genderLabel = labelLayout;
    this.editButton = editButton;
    this.ageLabel = birthLayout;
    this.cityLabel = cityLayout;
    this.levelLabel = userModelLabelLayout;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
  }

  /**
   * Inflates with DataBindingUtil's default component; the deprecated overload passes the caller's
   * component to inflateInternal.
   */
  @NonNull
  public static RealUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RealUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_real_user, root, attachToRoot, component);
  }
}
