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

/**
 * Holder for layout_chat_room_v: header, seats, gift labels, message input and footer views, plus
 * two included bindings. No binding variables are declared here.
 */
public abstract class ChatRoomBinding2 extends ViewDataBinding {
    @NonNull
    public final FrameLayout bottomLayout;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final GiftLabelLayout giftLabelLayout;
    @NonNull
    public final FrameLayout footerLayout;
    @NonNull
    public final FrameLayout headerLayout;
    @NonNull
    public final TextView messageCount;
    @NonNull
    public final TextView messageHint;
    @NonNull
    public final EditText messageInput;
    @NonNull
    public final ImageButton sendButton;
    @NonNull
    public final FrameLayout seatLayout;
    @NonNull
    public final SeatView seatOne;
    @NonNull
    public final SeatView seatTwo;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LiveToolbarBinding itemHelper;
    @NonNull
    public final GiftLabelBinding viewComponent;

    /**
     * Arguments are positional. Several share a type (four FrameLayouts, two ImageButtons, two
     * SeatViews, four TextViews), so a swapped argument still compiles but wires the wrong view.
     */
    protected ChatRoomBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , View component, FrameLayout bottomLayout, RecyclerView container, FrameLayout footerLayout
        , ImageButton closeButton, GiftLabelLayout giftLabelLayout, ConstraintLayout layout, ImageView avatarImage
        , LiveToolbarBinding itemHelper, GiftLabelBinding viewComponent, FrameLayout headerLayout, ImageButton sendButton
        , TextView messageCount, EditText messageInput, TextView messageHint, SeatView seatOne
        , SeatView seatTwo, Button submitButton, TextView titleText, TextView tipText
        , FrameLayout seatLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.closeButton = closeButton;
        this.giftLabelLayout = giftLabelLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.messageCount = messageCount;
        this.messageHint = messageHint;
        this.messageInput = messageInput;
        this.sendButton = sendButton;
        this.seatLayout = seatLayout;
        this.seatOne = seatOne;
        this.seatTwo = seatTwo;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.tipText = tipText;
        this.avatarImage = avatarImage;
        this.itemHelper = itemHelper;
        // Registers the included toolbar binding as a child so it is bound along with this one.
        // The field must be assigned before this call.
        setContainedBinding(this.itemHelper);
        this.viewComponent = viewComponent;
        // Same registration for the included gift label binding.
        setContainedBinding(this.viewComponent);
    }


    public static ChatRoomBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatRoomBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the binding registered for layout_chat_room_v is this class or a
        // subclass.
        return (ChatRoomBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.layout_chat_room_v, root, attachToRoot, component);
    }


}
