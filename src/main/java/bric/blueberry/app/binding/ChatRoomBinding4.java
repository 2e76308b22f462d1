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
    public final FrameLayout container;

    /**
     * {@code follow} ({@code id = R.id.follow},{@code type = ImageButton})
     * */
    public final ImageButton follow;

    /**
     * {@code honor} ({@code id = R.id.honor},{@code type = HonorRollView})
     * */
    public final HonorRollView honor;

    /**
     * {@code honor_count} ({@code id = R.id.honor_count},{@code type = TextView})
     * */
    public final TextView honorCount;

    /**
     * {@code honor_panel} ({@code id = R.id.honor_panel},{@code type = LinearLayout})
     * */
    public final LinearLayout honorPanel;

    /**
     * {@code host_name} ({@code id = R.id.host_name},{@code type = TextView})
     * */
    public final TextView hostName;

    /**
     * Included layout binding ({@code type = LiveToolbarBinding})
     * */
    public final LiveToolbarBinding incActionPanel;

    /**
     * Included layout binding ({@code type = SimpleItemBinding})
     * */
    public final SimpleItemBinding incAnalyse;

    /**
     * Included layout binding ({@code type = GiftLabelBinding})
     * */
    public final GiftLabelBinding incGiftPanel;

    /**
     * {@code input_panel} ({@code id = R.id.input_panel},{@code type = FrameLayout})
     * */
    public final FrameLayout inputPanel;

    /**
     * {@code mic_queue} ({@code id = R.id.mic_queue},{@code type = Button})
     * */
    public final Button micQueue;

    /**
     * {@code more} ({@code id = R.id.more},{@code type = ImageButton})
     * */
    public final ImageButton more;

    /**
     * {@code public_input} ({@code id = R.id.public_input},{@code type = EditText})
     * */
    public final EditText publicInput;

    /**
     * {@code room_id} ({@code id = R.id.room_id},{@code type = TextView})
     * */
    public final TextView roomId;

    /**
     * {@code seat_1} ({@code id = R.id.seat_1},{@code type = SeatView})
     * */
    public final SeatView seat1;

    /**
     * {@code seat_2} ({@code id = R.id.seat_2},{@code type = SeatView})
     * */
    public final SeatView seat2;

    /**
     * {@code seat_3} ({@code id = R.id.seat_3},{@code type = SeatView})
     * */
    public final SeatView seat3;

    /**
     * {@code seat_4} ({@code id = R.id.seat_4},{@code type = SeatView})
     * */
    public final SeatView seat4;

    /**
     * {@code seat_host} ({@code id = R.id.seat_host},{@code type = SeatView})
     * */
    public final SeatView seatHost;

    /**
     * {@code send} ({@code id = R.id.send},{@code type = Button})
     * */
    public final Button send;

    /**
     * {@code title} ({@code id = R.id.title},{@code type = TextView})
     * */
    public final TextView title;
    
    /**
     * The parameter order must match the casts in ChatRoomBindingImpl2. Several parameters share a
     * type (TextView, SeatView, FrameLayout, ImageButton, Button), so swapping two of them still
     * compiles but binds the wrong view.
     */
    protected ChatRoomBinding4(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, ImageView arrow, RecyclerView chatList, FrameLayout container, ImageButton follow, ConstraintLayout headerPanel, HonorRollView honor, TextView honorCount, LinearLayout honorPanel, TextView hostName, LiveToolbarBinding incActionPanel, SimpleItemBinding incAnalyse, GiftLabelBinding incGiftPanel, FrameLayout inputPanel, Button micQueue, ImageButton more, EditText publicInput, TextView roomId, LinearLayout row1, SeatView seat1, SeatView seat2, SeatView seat3, SeatView seat4, SeatView seatHost, Button send, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.chatList = chatList;
        this.container = container;
        this.follow = follow;
        this.honor = honor;
        this.honorCount = honorCount;
        this.honorPanel = honorPanel;
        this.hostName = hostName;
        this.incActionPanel = incActionPanel;
        // This must come after the assignment because it reads the field just set. Registering the
        // included binding as contained routes its rebind requests through this binding.
        setContainedBinding(this.incActionPanel);
        this.incAnalyse = incAnalyse;
        // Same order rule as above: assign the field first, then register it as a contained
        // binding.
        setContainedBinding(this.incAnalyse);
        this.incGiftPanel = incGiftPanel;
        // Same order rule: assign first, then register. All three included bindings are
        // registered.
        setContainedBinding(this.incGiftPanel);
        this.inputPanel = inputPanel;
        this.micQueue = micQueue;
        this.more = more;
        this.publicInput = publicInput;
        this.roomId = roomId;
        this.seat1 = seat1;
        this.seat2 = seat2;
        this.seat3 = seat3;
        this.seat4 = seat4;
        this.seatHost = seatHost;
        this.send = send;
        this.title = title;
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
    public static ChatRoomBinding4 inflate(@NonNull LayoutInflater li, @Nullable ViewGroup parent, boolean toParent) {
        // Uses whatever component is set through DataBindingUtil. If none is set, the
        // four-argument overload accepts the resulting null.
        return inflate(li, parent, toParent, DataBindingUtil.getDefaultComponent());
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
    public static ChatRoomBinding4 inflate(@NonNull LayoutInflater li, @Nullable ViewGroup parent, boolean toParent, @Nullable Object component) {
        // inflateInternal chooses the binding class for this layout id. The cast holds only while
        // that class extends ChatRoomBinding4, as ChatRoomBindingImpl2 does.
        return (ChatRoomBinding4) ViewDataBinding.inflateInternal(li, R.layout.layout_chat_room_4, parent, toParent, component);
    }

}
