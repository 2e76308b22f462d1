/*
 * Abstract binding base for a live player layout built around an ExoPlayer PlayerView, with two
 * included ExhibitItemBinding2 bars and two CallEntryState slots for subclasses to bind. The
 * constructor takes the views of the layout in order. It keeps the root and the two bars as public
 * fields and links each bar to this binding.
 */
package bric.blueberry.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import bric.blueberry.live.ui.lives.bucky.CallEntryState;
import bric.blueberry.live.widgets.CenterBoxLayout;
import bric.blueberry.live.widgets.MaskImageView;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class LivePlayerBinding extends ViewDataBinding {

    protected CallEntryState mSlotA;
    protected CallEntryState mSlotZ;

    public final LinearLayout root;

    public final ExhibitItemBinding2 toolbarBar;

    public final ExhibitItemBinding2 controlBar;

    protected LivePlayerBinding(Object bindingComponent,
                                View view,
                                int localFieldCount,
                                LinearLayout root,
                                ImageView hoverChannel,
                                ImageButton mute,
                                MaskImageView avatar,
                                ExhibitItemBinding2 toolbarBar,
                                ExhibitItemBinding2 controlBar,
                                ImageView zoom,
                                TextView onlineUsers,
                                TextView channelName,
                                CenterBoxLayout zoomer,
                                ImageButton close,
                                TextView name,
                                FrameLayout playerContainer,
                                PlayerView playerView,
                                ImageButton actionButton,
                                TextView currentUsers,
                                TextView maxUsers,
                                View clicker) {
        // localFieldCount sizes the observer slots that a subclass may register.
        super(bindingComponent, view, localFieldCount);
        this.root = root;
        this.toolbarBar = toolbarBar;
        // setContainedBinding makes this binding the container of the included bar, so rebind
        // requests raised by the bar are routed through this binding; the same is done for
        // controlBar next.
        setContainedBinding(this.toolbarBar);
        this.controlBar = controlBar;
        setContainedBinding(this.controlBar);
    }
}
