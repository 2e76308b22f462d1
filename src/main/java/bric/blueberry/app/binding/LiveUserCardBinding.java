/*
 * Declares the views of a user card and the three values it can be bound to: an Exhibit model, a
 * click listener and a selected flag. The constructor keeps twelve views in public fields. Setting
 * the values is left to subclasses, and only the model has a getter here.
 */
package bric.blueberry.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.live.model.Exhibit;

public abstract class LiveUserCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final Group infoGroup;

  @Bindable
  protected Exhibit mModel;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected LiveUserCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cover, ImageButton closeButton, ImageView avatar, Button actionButton,
      TextView nameText, TextView statusText, CheckedTextView infoMinimum, TextView countText,
      ImageButton moreButton, TextView timeText, TextView descText, CheckedTextView infoMore,
      TextView tipText, Group infoGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.closeButton = closeButton;
    this.avatar = avatar;
    this.actionButton = actionButton;
    this.nameText = nameText;
    this.statusText = statusText;
    this.countText = countText;
    this.moreButton = moreButton;
    this.timeText = timeText;
    this.descText = descText;
    this.tipText = tipText;
    this.infoGroup = infoGroup;
  }

  /**
   * Returns whatever mModel holds, which is null until a subclass assigns it.
   */
  @Nullable
  public Exhibit getModel() {
    return mModel;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setModel(@Nullable Exhibit model);

  /**
   * Unlike the other two values, selected has no backing field in this class.
   */
  public abstract void setSelected(@Nullable Boolean selected);
}
