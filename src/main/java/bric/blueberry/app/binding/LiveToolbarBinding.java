/*
 * Holds the five views of a room's bottom bar as final public fields, so a screen can reach them
 * directly to set listeners or text. A subclass finds the views and passes them to the
 * constructor, which first hands the binding component, root and observed-field count to
 * ViewDataBinding and then stores each view.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the room's bottom action bar: public message, direct message, mic, gift and the
 * up-to-live action.
 */
public abstract class LiveToolbarBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageButton directMsg;
    @NonNull
    public final android.widget.ImageButton gift;
    @NonNull
    public final android.widget.ImageButton mic;
    @NonNull
    public final android.widget.TextView publicMsg;
    @NonNull
    public final android.widget.TextView upToLive;

    /**
     * LiveToolbarBindingImpl passes 0 for localFieldCount because it observes no fields.
     */
    protected LiveToolbarBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.ImageButton directMsg, android.widget.ImageButton gift, android.widget.ImageButton mic, android.widget.TextView publicMsg, android.widget.TextView upToLive) {
        super(bindingComponent, root, localFieldCount);
        this.directMsg = directMsg;
        this.gift = gift;
        this.mic = mic;
        this.publicMsg = publicMsg;
        this.upToLive = upToLive;
    }
}
