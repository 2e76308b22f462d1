/*
 * Holds the three views of an entry row (a cover image, a subtitle and a title) and the
 * CallEntryState item they are meant to show. A subclass supplies the views through the
 * constructor and decides in setItem how the item reaches them.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for one action entry: a cover with a title and a subtitle, bound to a CallEntryState.
 */
public abstract class ExhibitItemBinding2 extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;

    // variables
    @Nullable
    protected bric.blueberry.live.ui.lives.bucky.CallEntryState item;

    protected ExhibitItemBinding2(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.ImageView coverImage, android.widget.TextView subtitleText, android.widget.TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * This method is abstract, so how a null item is drawn depends entirely on the subclass.
     */
    public abstract void setItem(@Nullable bric.blueberry.live.ui.lives.bucky.CallEntryState item);
}
