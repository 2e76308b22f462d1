/*
 * Holds the name, title and what text views of a loudspeaker line and the Speak value they show,
 * which is set through the abstract setSpeaker. The static inflate methods create it from
 * R.layout.item_loudspeaker; the short form uses the default DataBindingComponent.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

/**
 * Base for a loudspeaker line: who speaks, the title and what is said.
 */
public abstract class ItemLoudspeakerBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView whatText;

    // variables
    @Nullable
    protected bric.blueberry.live.ui2.Loudspeaker.Speak speak;

    /**
     * All three views are TextViews, so a subclass must keep the order name, title, what. A swap
     * still compiles but shows each text in the wrong place.
     */
    protected ItemLoudspeakerBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.TextView nameText, android.widget.TextView titleText, android.widget.TextView whatText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.titleText = titleText;
        this.whatText = whatText;
    }

    public abstract void setSpeaker(@Nullable bric.blueberry.live.ui2.Loudspeaker.Speak speak);

    @NonNull
    public static ItemLoudspeakerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This form is marked deprecated, so callers should use the three-argument form above, which
     * forwards here with the default component.
     */
    @NonNull
    @Deprecated
    public static ItemLoudspeakerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemLoudspeakerBinding>inflateInternal(inflater, R.layout.item_loudspeaker, root, attachToRoot, bindingComponent);
    }
}
