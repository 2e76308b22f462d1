package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.lives.SeatView;
import bric.blueberry.live.widgets.HonorRollView;

/**
 * Abstract class for generated binding class: {@code layout_chat_room_4.xml}
 * */
public abstract class ChatRoomBinding4 extends ViewDataBinding {

    /**
     * {@code chat_list} ({@code id = R.id.chat_list},{@code type = RecyclerView})
     * */
    public final RecyclerView chatList;

    /**
     * Root view ({@code type = FrameLayout})
     * */
    public final FrameLayout rootPanel;

    /**
     * {@code follow} ({@code id = R.id.follow},{@code type = ImageButton})
     * */
    public final ImageButton followButton;

    /**
     * {@code honor} ({@code id = R.id.honor},{@code type = HonorRollView})
     * */
    public final HonorRollView honorRollView;

    /**
     * {@code honor_count} ({@code id = R.id.honor_count},{@code type = TextView})
     * */
    public final TextView honorCountText;

    /**
     * {@code honor_panel} ({@code id = R.id.honor_panel},{@code type = LinearLayout})
     * */
    public final LinearLayout honorPanel;

    /**
     * {@code host_name} ({@code id = R.id.host_name},{@code type = TextView})
     * */
    public final TextView hostNameText;

    /**
     * Included layout binding ({@code type = LiveToolbarBinding})
     * */
    public final LiveToolbarBinding analysesPanel;

    /**
     * Included layout binding ({@code type = SimpleItemBinding})
     * */
    public final SimpleItemBinding giftPanel;

    /**
     * Included layout binding ({@code type = GiftLabelBinding})
     * */
    public final GiftLabelBinding bottomActions;

    /**
     * {@code input_panel} ({@code id = R.id.input_panel},{@code type = FrameLayout})
     * */
    public final FrameLayout inputPanel;

    /**
     * {@code mic_queue} ({@code id = R.id.mic_queue},{@code type = Button})
     * */
    public final Button micQueueButton;

    /**
     * {@code more} ({@code id = R.id.more},{@code type = ImageButton})
     * */
    public final ImageButton moreButton;

    /**
     * {@code public_input} ({@code id = R.id.public_input},{@code type = EditText})
     * */
    public final EditText publicInputEdit;

    /**
     * {@code room_id} ({@code id = R.id.room_id},{@code type = TextView})
     * */
    public final TextView roomIdText;

    /**
     * {@code seat_1} ({@code id = R.id.seat_1},{@code type = SeatView})
     * */
    public final SeatView seat1View;

    /**
     * {@code seat_2} ({@code id = R.id.seat_2},{@code type = SeatView})
     * */
    public final SeatView seat2View;

    /**
     * {@code seat_3} ({@code id = R.id.seat_3},{@code type = SeatView})
     * */
    public final SeatView seat3View;

    /**
     * {@code seat_4} ({@code id = R.id.seat_4},{@code type = SeatView})
     * */
    public final SeatView seat4View;

    /**
     * {@code seat_host} ({@code id = R.id.seat_host},{@code type = SeatView})
     * */
    public final SeatView seatHostView;

    /**
     * {@code send} ({@code id = R.id.send},{@code type = Button})
     * */
    public final Button sendButton;

    /**
     * {@code title} ({@code id = R.id.title},{@code type = TextView})
     * */
    public final TextView titleText;
    
    /**
     * The parameter order must match the casts in ChatRoomBindingImpl2. Several parameters share a
     * type (TextView, SeatView, FrameLayout, ImageButton, Button), so swapping two of them still
     * compiles but binds the wrong view.
     */
    protected ChatRoomBinding4(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, ImageView arrow, RecyclerView chatList, FrameLayout rootPanel, ImageButton followButton, ConstraintLayout headerPanel, HonorRollView honorRollView, TextView honorCountText, LinearLayout honorPanel, TextView hostNameText, LiveToolbarBinding analysesPanel, SimpleItemBinding giftPanel, GiftLabelBinding bottomActions, FrameLayout inputPanel, Button micQueueButton, ImageButton moreButton, EditText publicInputEdit, TextView roomIdText, LinearLayout row1, SeatView seat1View, SeatView seat2View, SeatView seat3View, SeatView seat4View, SeatView seatHostView, Button sendButton, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.chatList = chatList;
        this.rootPanel = rootPanel;
        this.followButton = followButton;
        this.honorRollView = honorRollView;
        this.honorCountText = honorCountText;
        this.honorPanel = honorPanel;
        this.hostNameText = hostNameText;
        this.analysesPanel = analysesPanel;
        // This must come after the assignment because it reads the field just set. Registering the
        // included binding as contained routes its rebind requests through this binding.
        setContainedBinding(this.analysesPanel);
        this.giftPanel = giftPanel;
        // Same order rule as above: assign the field first, then register it as a contained
        // binding.
        setContainedBinding(this.giftPanel);
        this.bottomActions = bottomActions;
        // Same order rule: assign first, then register. All three included bindings are
        // registered.
        setContainedBinding(this.bottomActions);
        this.inputPanel = inputPanel;
        this.micQueueButton = micQueueButton;
        this.moreButton = moreButton;
        this.publicInputEdit = publicInputEdit;
        this.roomIdText = roomIdText;
        this.seat1View = seat1View;
        this.seat2View = seat2View;
        this.seat3View = seat3View;
        this.seat4View = seat4View;
        this.seatHostView = seatHostView;
        this.sendButton = sendButton;
        this.titleText = titleText;
    }

    /**
     * Inflate the view tree of {@link ChatRoomBinding4} from layout {@code layout_chat_room_4.xml}
     * with the default data binding component.
     *
     * @param li        Remember to use {@link android.app.Activity#getLayoutInflater}, {@link android.app.Dialog#getLayoutInflater}, {@link View#getContext LayoutInflater.from(View.getContext())}, etc. to inflate.
     * @param parent    the parent view, may be {@code null}
     * @param toParent  whether inflated views will attach to parent, when {@code parent == null}, {@code toParent} is meaningless.
     * */
    @NonNull
    public static ChatRoomBinding4 inflateChatRoom(@NonNull LayoutInflater li, @Nullable ViewGroup parent, boolean toParent) {
        // Uses whatever component is set through DataBindingUtil. If none is set, the
        // four-argument overload accepts the resulting null.
        return inflateChatRoom(li, parent, toParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate the view tree of {@link ChatRoomBinding4} from layout {@code layout_chat_room_4.xml}
     *
     * @param li        Remember to use {@link android.app.Activity#getLayoutInflater}, {@link android.app.Dialog#getLayoutInflater}, {@link View#getContext LayoutInflater.from(View.getContext())}, etc. to inflate.
     * @param parent    the parent view, may be {@code null}
     * @param toParent  whether inflated views will attach to parent, when {@code parent == null}, {@code toParent} is meaningless.
     * @param component the data binding component to use, may be {@code null}
     * */
    @Deprecated
    @NonNull
    public static ChatRoomBinding4 inflateChatRoom(@NonNull LayoutInflater li, @Nullable ViewGroup parent, boolean toParent, @Nullable Object component) {
        // inflateInternal chooses the binding class for this layout id. The cast holds only while
        // that class extends ChatRoomBinding4, as ChatRoomBindingImpl2 does.
        return (ChatRoomBinding4) ViewDataBinding.inflateInternal(li, R.layout.layout_chat_room_4, parent, toParent, component);
    }

}
