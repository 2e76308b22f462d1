package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.lives.SeatView;

/**
 * Binding for R.layout.layout_chat_room_1. incActionPanel and incGiftPanel are bindings of included
 * layouts rather than plain views, so each keeps its own pending state.
 */
public abstract class ChatRoomBinding3 extends ViewDataBinding {
  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageButton follow;

  @NonNull
  public final ImageView hostAvatar;

  @NonNull
  public final LiveToolbarBinding incActionPanel;

  @NonNull
  public final GiftLabelBinding incGiftPanel;

  @NonNull
  public final FrameLayout inputPanel;

  @NonNull
  public final ImageButton more;

  @NonNull
  public final TextView promoTimer;

  @NonNull
  public final EditText publicInput;

  @NonNull
  public final TextView roomId;

  @NonNull
  public final SeatView seat1;

  @NonNull
  public final SeatView seatHost;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title;

  /**
   * headerPanel is accepted but not stored. The position of each argument decides which view lands
   * in which field.
   */
  protected ChatRoomBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView chatList, FrameLayout container, ImageButton follow, ConstraintLayout headerPanel,
      ImageView hostAvatar, LiveToolbarBinding incActionPanel, GiftLabelBinding incGiftPanel,
      FrameLayout inputPanel, ImageButton more, TextView promoTimer, EditText publicInput,
      TextView roomId, SeatView seat1, SeatView seatHost, Button send, TextView timer,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatList = chatList;
    this.container = container;
    this.follow = follow;
    this.hostAvatar = hostAvatar;
    this.incActionPanel = incActionPanel;
    // Makes this binding the container of incActionPanel, so rebind requests from the included
    // layout go through this one. It reads the field, so it has to follow the assignment; called
    // earlier it would get null and link nothing.
    setContainedBinding(this.incActionPanel);
    this.incGiftPanel = incGiftPanel;
    // Same link for incGiftPanel, with the same ordering rule.
    setContainedBinding(this.incGiftPanel);
    this.inputPanel = inputPanel;
    this.more = more;
    this.promoTimer = promoTimer;
    this.publicInput = publicInput;
    this.roomId = roomId;
    this.seat1 = seat1;
    this.seatHost = seatHost;
    this.send = send;
    this.timer = timer;
    this.title = title;
  }

  @NonNull
  public static ChatRoomBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatRoomBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that inflates layout_chat_room_1 with a component supplied by the
    // caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_chat_room_1, root, attachToRoot, component);
  }
}
