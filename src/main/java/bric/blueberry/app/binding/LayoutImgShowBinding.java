/*
 * Declares the view holder for the layout_img_show layout, whose only exposed view is showImage;
 * it has no bound variables. The static inflate methods pass the layout id to
 * ViewDataBinding.inflateInternal. The three-argument form supplies DataBindingUtil's default
 * component, and the deprecated four-argument form accepts one explicitly.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

public abstract class LayoutImgShowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView showImage;

  protected LayoutImgShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView showImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showImage = showImage;
  }

  @NonNull
  public static LayoutImgShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutImgShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_img_show, root, attachToRoot, component);
  }
}
