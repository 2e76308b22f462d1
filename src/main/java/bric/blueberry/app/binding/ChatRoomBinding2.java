/*
 * Exposes the views of the layout_chat_room_v layout and inflates that layout, including two
 * nested bindings for the action panel and the gift panel. The constructor receives the views from
 * a subclass and stores them as public final fields. It then links both nested bindings to this
 * one with setContainedBinding, so their rebind requests are handled through this binding. The
 * short inflate overload forwards to the long one with the default binding component.
 */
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
import bric.blueberry.live.ui.lives.views.GiftLabelLayout;

public abstract class ChatRoomBinding2 extends ViewDataBinding {
    @NonNull
    public final FrameLayout avGroup;
    @NonNull
    public final ImageButton follow;
    @NonNull
    public final GiftLabelLayout giftLabel;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout inputPanel;
    @NonNull
    public final TextView promoTimer;
    @NonNull
    public final TextView roomId;
    @NonNull
    public final EditText publicInput;
    @NonNull
    public final ImageButton more;
    @NonNull
    public final FrameLayout videoPh;
    @NonNull
    public final SeatView seat1Ph;
    @NonNull
    public final SeatView seatHostPh;
    @NonNull
    public final Button send;
    @NonNull
    public final TextView timer;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView hostAvatar;
    @NonNull
    public final LiveToolbarBinding incActionPanel;
    @NonNull
    public final GiftLabelBinding incGiftPanel;

    /**
     * The parameters are in alphabetical order of their names, not in field order. A subclass must
     * follow this signature exactly, because many arguments share a type and a swap would still
     * compile.
     */
    protected ChatRoomBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , View actionShadow, FrameLayout avGroup, RecyclerView chatList, FrameLayout container
        , ImageButton follow, GiftLabelLayout giftLabel, ConstraintLayout headerPanel, ImageView hostAvatar
        , LiveToolbarBinding incActionPanel, GiftLabelBinding incGiftPanel, FrameLayout inputPanel, ImageButton more
        , TextView promoTimer, EditText publicInput, TextView roomId, SeatView seat1Ph
        , SeatView seatHostPh, Button send, TextView timer, TextView title
        , FrameLayout videoPh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avGroup = avGroup;
        this.follow = follow;
        this.giftLabel = giftLabel;
        this.container = container;
        this.inputPanel = inputPanel;
        this.promoTimer = promoTimer;
        this.roomId = roomId;
        this.publicInput = publicInput;
        this.more = more;
        this.videoPh = videoPh;
        this.seat1Ph = seat1Ph;
        this.seatHostPh = seatHostPh;
        this.send = send;
        this.timer = timer;
        this.title = title;
        this.hostAvatar = hostAvatar;
        this.incActionPanel = incActionPanel;
        // This makes this binding the container of the action panel binding, so the panel's rebind
        // requests go through this binding. It must come after the field is assigned, because it
        // passes the stored field.
        setContainedBinding(this.incActionPanel);
        this.incGiftPanel = incGiftPanel;
        // The gift panel is linked the same way, again after its field is set.
        setContainedBinding(this.incGiftPanel);
    }


    public static ChatRoomBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatRoomBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates layout_chat_room_v, attaching it to root only when attachToRoot
        // is true. The returned binding is cast to this type.
        return (ChatRoomBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.layout_chat_room_v, root, attachToRoot, component);
    }


}
