/*
 * Declares the view holder for the item_v_info_media_pic layout, exposing the large cover as a
 * MaskImageView and a title TextView. It has no bound variables, so these two fields are the only
 * handles on the views. Of the two static inflate methods, the three-argument one supplies
 * DataBindingUtil's default component; the four-argument one, marked deprecated, takes the
 * component explicitly.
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

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.MaskImageView;

public abstract class ItemVInfoMediaPicBinding extends ViewDataBinding {
  @NonNull
  public final MaskImageView bigCover;

  @NonNull
  public final TextView title;

  protected ItemVInfoMediaPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaskImageView bigCover, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigCover = bigCover;
    this.title = title;
  }

  @NonNull
  public static ItemVInfoMediaPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVInfoMediaPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_v_info_media_pic, root, attachToRoot, component);
  }
}
