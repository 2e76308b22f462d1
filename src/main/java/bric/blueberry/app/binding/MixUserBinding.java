/*
 * Holds the left and right LinearLayouts of R.layout.layout_mix_user_s plus a bindable title, with
 * inflate methods that build a concrete subclass.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

public abstract class MixUserBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout left;

  @NonNull
  public final LinearLayout right;

  /**
   * Null until a setTitle implementation assigns it; getTitle returns it unchanged.
   */
  @Bindable
  protected CharSequence mTitle;

  protected MixUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout left, LinearLayout right) {
    super(_bindingComponent, _root, _localFieldCount);
    this.left = left;
    this.right = right;
  }

  public abstract void setTitle(@Nullable CharSequence title);

  /**
   * Uses DataBindingUtil's default component; the deprecated overload takes the caller's component
   * instead.
   */
  @NonNull
  public static MixUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_mix_user_s, root, attachToRoot, component);
  }

  @Nullable
  public CharSequence getTitle() {
    return mTitle;
  }
}
