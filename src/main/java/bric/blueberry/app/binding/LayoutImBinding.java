/*
 * Collects the views of the conversation screen so code can reach them by field. These include the
 * close and follow buttons, the title text and honey level tag, the relation bar and panel, and
 * the message RecyclerView. They also include the message input with its send button, the sayHello
 * area, and the CenterBoxLayout entries pic, voice, video, gift and idCard. Its one input is a
 * HoneyViewModel set through the abstract setUserSummary. The layout comes from R.layout.layout_im
 * through the static inflate methods.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

/**
 * Base for the conversation screen: the message list, the input panel and the action buttons.
 */
public abstract class LayoutImBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageButton close;
    @NonNull
    public final android.widget.Button follow;
    @NonNull
    public final bric.blueberry.live.widgets.CenterBoxLayout gift;
    @NonNull
    public final android.widget.ImageView honeyLevelTag;
    @NonNull
    public final android.widget.LinearLayout relationPanel;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final bric.blueberry.live.widgets.CenterBoxLayout idCard;
    @NonNull
    public final android.widget.LinearLayout inputPanel;
    /**
     * Nothing here gives this list an adapter or layout manager; the code that owns the binding
     * has to attach them.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final android.widget.EditText msgInput;
    @NonNull
    public final android.widget.LinearLayout otherActionPanel;
    @NonNull
    public final bric.blueberry.live.widgets.CenterBoxLayout pic;
    @NonNull
    public final android.widget.LinearLayout relationBar;
    @NonNull
    public final android.widget.LinearLayout sayHello;
    @NonNull
    public final android.widget.Button send;
    /**
     * A ConstraintLayout Barrier is a helper rather than a drawn view; it only gives other views
     * an edge to constrain against.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier topBarrier;
    @NonNull
    public final bric.blueberry.live.widgets.CenterBoxLayout video;
    @NonNull
    public final bric.blueberry.live.widgets.CenterBoxLayout voice;

    // variables
    @Nullable
    protected bric.blueberry.live.ui.user.sum.HoneyViewModel honeyViewModel;

    /**
     * A subclass must pass all eighteen views in this exact order. Five are CenterBoxLayouts, five
     * are LinearLayouts and two are Buttons, so a misplaced argument of the same type compiles and
     * silently binds the wrong view.
     */
    protected LayoutImBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.ImageButton close, android.widget.Button follow, bric.blueberry.live.widgets.CenterBoxLayout gift, android.widget.ImageView honeyLevelTag, android.widget.LinearLayout relationPanel, android.widget.TextView titleText, bric.blueberry.live.widgets.CenterBoxLayout idCard, android.widget.LinearLayout inputPanel, androidx.recyclerview.widget.RecyclerView list, android.widget.EditText msgInput, android.widget.LinearLayout otherActionPanel, bric.blueberry.live.widgets.CenterBoxLayout pic, android.widget.LinearLayout relationBar, android.widget.LinearLayout sayHello, android.widget.Button send, androidx.constraintlayout.widget.Barrier topBarrier, bric.blueberry.live.widgets.CenterBoxLayout video, bric.blueberry.live.widgets.CenterBoxLayout voice) {
        super(bindingComponent, root, localFieldCount);
        this.close = close;
        this.follow = follow;
        this.gift = gift;
        this.honeyLevelTag = honeyLevelTag;
        this.relationPanel = relationPanel;
        this.titleText = titleText;
        this.idCard = idCard;
        this.inputPanel = inputPanel;
        this.list = list;
        this.msgInput = msgInput;
        this.otherActionPanel = otherActionPanel;
        this.pic = pic;
        this.relationBar = relationBar;
        this.sayHello = sayHello;
        this.send = send;
        this.topBarrier = topBarrier;
        this.video = video;
        this.voice = voice;
    }

    /**
     * The setter name differs from the field it feeds, honeyViewModel; callers reach it only
     * through setUserSummary.
     */
    public abstract void setUserSummary(@Nullable bric.blueberry.live.ui.user.sum.HoneyViewModel honeyViewModel);

    @NonNull
    public static LayoutImBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutImBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates layout_im; when attachToRoot is true, the screen is added to root.
        return ViewDataBinding.<LayoutImBinding>inflateInternal(inflater, R.layout.layout_im, root, attachToRoot, bindingComponent);
    }
}
