/*
 * Declares the view holder for the item_mic_queue layout. It exposes an avatar image, name and
 * apply texts, negative and positive buttons, and one bound SeatUser variable kept in
 * mMicQueueItem. The static inflate methods pass the layout id to ViewDataBinding.inflateInternal.
 * After inflation a caller hands a seat user to setMicQueueItem, which the concrete subclass
 * implements.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.model.SeatUser;

public abstract class ItemMicQueueBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Button negative;

  @NonNull
  public final Button positive;

  @NonNull
  public final TextView applyText;

  /**
   * Last seat user passed to setMicQueueItem, null until one is set. With no getter here, only the
   * subclass reads it.
   */
  protected SeatUser mMicQueueItem;

  protected ItemMicQueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView nameText, Button negative, Button positive,
      TextView applyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.negative = negative;
    this.positive = positive;
    this.applyText = applyText;
  }

  public abstract void setMicQueueItem(@Nullable SeatUser micQueueItem);

  @NonNull
  public static ItemMicQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMicQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_mic_queue, root, attachToRoot, component);
  }
}
