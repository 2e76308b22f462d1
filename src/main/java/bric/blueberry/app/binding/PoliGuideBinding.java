/*
 * Base binding whose subclass receives a message and a PoliGuideViewModel through the two abstract
 * setters, keeping them in mMessage and mGuideItem. Only the skip button, the message text and the
 * agree button are exposed as fields. The static inflate overloads resolve layout_poli_guide
 * through the data binding runtime.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.guide.PoliGuideViewModel;

/**
 * Base binding for layout_poli_guide. It shows a message with skip and agree buttons for a
 * PoliGuideViewModel.
 */
public abstract class PoliGuideBinding extends ViewDataBinding
{
    @NonNull
    public final Button skipButton;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final Button agreeButton;

    /**
     * Views are taken by position. skipButton and agreeButton are both Buttons, so the subclass
     * must keep them in their places or the two actions swap without any compile error.
     */
    protected PoliGuideBinding(Object indexes, View root, int localFieldCount,
                               Button skipButton, TextView messageText,
                               TextView toPoliButton, Button agreeButton, TextView toPoliText)
    {
        super(indexes, root, localFieldCount);
        this.skipButton = skipButton;
        this.messageText = messageText;
        this.agreeButton = agreeButton;
    }

    public abstract void setMessage(@Nullable CharSequence message);

    /**
     * Protected so the subclass setter can store the message; null by default.
     */
    @Nullable
    protected CharSequence mMessage;

    public abstract void setGuideItem(@Nullable PoliGuideViewModel guideItem);

    /**
     * Protected so the subclass setter can store the guide model; null by default.
     */
    @Nullable
    protected PoliGuideViewModel mGuideItem;

    @NonNull
    public static PoliGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot)
    {
        // Passes on DataBindingUtil's default component, which is null unless the app registered
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PoliGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot, @Nullable Object component)
    {
        // When attachToRoot is true the inflated view is added to root, as with LayoutInflater.
        return ViewDataBinding.<PoliGuideBinding>inflateInternal(inflater, R.layout.layout_poli_guide, root,
                                                                 attachToRoot, component);
    }
}
