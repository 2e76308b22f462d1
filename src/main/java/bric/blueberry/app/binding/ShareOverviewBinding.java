/*
 * Base binding for layout_share_ov. It exposes a title, a link text, a count text, a share
 * container and copy, qq, weibo and wechat buttons. Its bound variables are a View.OnClickListener
 * and an InviteOverview, which the subclass's setters keep in mClickListener and mShareItem. The
 * inflate overloads create the instance through the data binding runtime.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.user.share.InviteOverview;
import bric.blueberry.live.widgets.CenterBoxLayout;

public abstract class ShareOverviewBinding extends ViewDataBinding
{
    @NonNull
    public final Button copyButton;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView linkText;
    @NonNull
    public final Button qqButton;
    @NonNull
    public final LinearLayout shareContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button weiboButton;
    @NonNull
    public final Button wechatButton;

    /**
     * Arguments come in layout order, not field order, and four of them are Buttons. The subclass
     * must pass wechat, qq, weibo and copy in exactly these positions, because a swap compiles and
     * rewires the buttons. titleText is taken from the first TextView argument, not from
     * titleText2.
     */
    protected ShareOverviewBinding(Object indexes, View root, int localFieldCount,
                                   TextView titleText, LinearLayout shareContainer,
                                   View divider1, View divider2, TextView linkText,
                                   CenterBoxLayout centerLayout, TextView countText,
                                   Button wechatButton, Button qqButton, TextView titleText2,
                                   Button weiboButton, Button copyButton)
    {
        super(indexes, root, localFieldCount);
        this.copyButton = copyButton;
        this.countText = countText;
        this.linkText = linkText;
        this.qqButton = qqButton;
        this.shareContainer = shareContainer;
        this.titleText = titleText;
        this.weiboButton = weiboButton;
        this.wechatButton = wechatButton;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * Protected so the subclass setter can store the listener; null by default.
     */
    @Nullable
    protected View.OnClickListener mClickListener;

    public abstract void setShareItem(@Nullable InviteOverview shareItem);

    /**
     * Protected so the subclass setter can store the overview; null by default.
     */
    @Nullable
    protected InviteOverview mShareItem;

    @NonNull
    public static ShareOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot)
    {
        // Without an explicit component, DataBindingUtil's default one is passed on to the
        // deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShareOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot, @Nullable Object component)
    {
        // When attachToRoot is true the inflated view is added to root, as with LayoutInflater.
        return ViewDataBinding.<ShareOverviewBinding>inflateInternal(inflater, R.layout.layout_share_ov, root,
                                                                     attachToRoot, component);
    }
}
