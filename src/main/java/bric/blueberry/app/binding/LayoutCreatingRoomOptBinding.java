/*
 * Declares the view holder for the layout_creating_room_opt layout. It exposes the user's avatar,
 * name and id texts, a back button, a room title and a no-permission text, four CheckedTextView
 * options and a commit button. It keeps one bound User in mUserProfile. Callers inflate through
 * the static methods and then pass a profile to setUserProfile, which the concrete subclass
 * implements.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.model.User;

public abstract class LayoutCreatingRoomOptBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CheckedTextView option4Check;

  @NonNull
  public final CheckedTextView option8Check;

  @NonNull
  public final Button commitButton;

  @NonNull
  public final CheckedTextView micFreeCheck;

  @NonNull
  public final CheckedTextView micQueueCheck;

  @NonNull
  public final TextView noPermText;

  @NonNull
  public final TextView roomTitleText;

  @NonNull
  public final TextView userIdText;

  @NonNull
  public final TextView nameText;

  /**
   * Last profile given to setUserProfile, null until one is set. With no getter here, only the
   * subclass reads it.
   */
  protected User mUserProfile;

  protected LayoutCreatingRoomOptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, ImageButton backButton, CheckedTextView option4Check,
      CheckedTextView option8Check, Button commitButton, CheckedTextView micFreeCheck,
      CheckedTextView micQueueCheck, LinearLayout micTypePanel, TextView noPermText,
      TextView roomTitleText, LinearLayout roomTypePanel, TextView userIdText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.backButton = backButton;
    // option4Check and option8Check get whatever the subclass passes in these positions, so the
    // pairing of names to views is decided by the subclass's argument order.
    this.option4Check = option4Check;
    this.option8Check = option8Check;
    this.commitButton = commitButton;
    this.micFreeCheck = micFreeCheck;
    this.micQueueCheck = micQueueCheck;
    this.noPermText = noPermText;
    this.roomTitleText = roomTitleText;
    this.userIdText = userIdText;
    this.nameText = nameText;
  }

  public abstract void setUserProfile(@Nullable User userProfile);

  @NonNull
  public static LayoutCreatingRoomOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, the usual entry point since the four-argument
    // overload is marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCreatingRoomOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_creating_room_opt, root, attachToRoot, component);
  }
}
