/*
 * Holds every view in layout_chat_room_8 that has an id as a public final field, set once from the
 * subclass constructor's mapped views. The three include bindings are registered as contained
 * bindings of this one. seatHost and seat1 to seat8 are separate SeatView fields rather than a
 * collection, so code that walks the seats must name each field. inflate looks up the concrete
 * class through the default component.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import bric.blueberry.app.R;

/**
 * Base for the eight-seat room: header, honor roll, two rows of seats, the chat list and three
 * included panels.
 */
public abstract class ChatRoomBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView arrow;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView chatList;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerPanel;
    @NonNull
    public final bric.blueberry.live.widgets.HonorRollView honor;
    @NonNull
    public final android.widget.TextView honorCount;
    @NonNull
    public final android.widget.LinearLayout honorPanel;
    /**
     * This is the binding of the included toolbar layout, not a View, so its views are reached
     * through its own fields.
     */
    @NonNull
    public final bric.blueberry.app.binding.LiveToolbarBinding incActionPanel;
    @NonNull
    public final bric.blueberry.app.binding.SimpleItemBinding incAnalyse;
    @NonNull
    public final bric.blueberry.app.binding.GiftLabelBinding incGiftPanel;
    @NonNull
    public final android.widget.FrameLayout inputPanel;
    @NonNull
    public final android.widget.Button micQueue;
    @NonNull
    public final android.widget.ImageButton more;
    @NonNull
    public final android.widget.TextView onlines;
    @NonNull
    public final android.widget.EditText publicInput;
    @NonNull
    public final android.widget.TextView roomId;
    @NonNull
    public final android.widget.LinearLayout row1;
    @NonNull
    public final android.widget.LinearLayout row2;
    @NonNull
    public final bric.blueberry.live.ui.lives.SeatView seat1;
    @NonNull
    public final bric.blueberry.live.ui.lives.SeatView seat2;
    @NonNull
    public final bric.blueberry.live.ui.lives.SeatView seat3;
    @NonNull
    public final bric.blueberry.live.ui.lives.SeatView seat4;
    @NonNull
    public final bric.blueberry.live.ui.lives.SeatView seat5;
    @NonNull
    public final bric.blueberry.live.ui.lives.SeatView seat6;
    @NonNull
    public final bric.blueberry.live.ui.lives.SeatView seat7;
    @NonNull
    public final bric.blueberry.live.ui.lives.SeatView seat8;
    @NonNull
    public final bric.blueberry.live.ui.lives.SeatView seatHost;
    @NonNull
    public final android.widget.Button send;
    @NonNull
    public final android.widget.TextView title;

    /**
     * The parameters follow the field order, which is alphabetical by field name. A subclass
     * passes its views in exactly this order, so adding a view changes every call site.
     */
    protected ChatRoomBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.ImageView arrow, androidx.recyclerview.widget.RecyclerView chatList, android.widget.FrameLayout container, androidx.constraintlayout.widget.ConstraintLayout headerPanel, bric.blueberry.live.widgets.HonorRollView honor, android.widget.TextView honorCount, android.widget.LinearLayout honorPanel, bric.blueberry.app.binding.LiveToolbarBinding incActionPanel, bric.blueberry.app.binding.SimpleItemBinding incAnalyse, bric.blueberry.app.binding.GiftLabelBinding incGiftPanel, android.widget.FrameLayout inputPanel, android.widget.Button micQueue, android.widget.ImageButton more, android.widget.TextView onlines, android.widget.EditText publicInput, android.widget.TextView roomId, android.widget.LinearLayout row1, android.widget.LinearLayout row2, bric.blueberry.live.ui.lives.SeatView seat1, bric.blueberry.live.ui.lives.SeatView seat2, bric.blueberry.live.ui.lives.SeatView seat3, bric.blueberry.live.ui.lives.SeatView seat4, bric.blueberry.live.ui.lives.SeatView seat5, bric.blueberry.live.ui.lives.SeatView seat6, bric.blueberry.live.ui.lives.SeatView seat7, bric.blueberry.live.ui.lives.SeatView seat8, bric.blueberry.live.ui.lives.SeatView seatHost, android.widget.Button send, android.widget.TextView title) {
        // localFieldCount is handed to ViewDataBinding, which sizes its slots for observed fields
        // by it.
        super(bindingComponent, root, localFieldCount);
        this.arrow = arrow;
        this.chatList = chatList;
        this.container = container;
        this.headerPanel = headerPanel;
        this.honor = honor;
        this.honorCount = honorCount;
        this.honorPanel = honorPanel;
        this.incActionPanel = incActionPanel;
        // Registering the include as contained ties it to this binding. Each include needs this
        // call right after its field is set.
        setContainedBinding(this.incActionPanel);
        this.incAnalyse = incAnalyse;
        // The analyse include is registered the same way.
        setContainedBinding(this.incAnalyse);
        this.incGiftPanel = incGiftPanel;
        // The gift panel include is registered the same way.
        setContainedBinding(this.incGiftPanel);
        this.inputPanel = inputPanel;
        this.micQueue = micQueue;
        this.more = more;
        this.onlines = onlines;
        this.publicInput = publicInput;
        this.roomId = roomId;
        this.row1 = row1;
        this.row2 = row2;
        this.seat1 = seat1;
        this.seat2 = seat2;
        this.seat3 = seat3;
        this.seat4 = seat4;
        this.seat5 = seat5;
        this.seat6 = seat6;
        this.seat7 = seat7;
        this.seat8 = seat8;
        this.seatHost = seatHost;
        this.send = send;
        this.title = title;
    }

    /**
     * Inflates with the default component. When attachToRoot is true, the inflated view is also
     * added to root.
     */
    @NonNull
    public static ChatRoomBindingBase inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The binding class comes from the mapper registered for layout_chat_room_8.
        return (ChatRoomBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.layout_chat_room_8, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
