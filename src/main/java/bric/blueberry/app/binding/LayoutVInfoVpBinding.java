package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.lives.bucky.CallEntryState;
import bric.blueberry.live.ui.promo.PromoViewModel;
import bric.blueberry.live.widgets.CenterBoxLayout;
import bric.blueberry.live.widgets.TagCloudLayout;
import bric.blueberry.live.widgets.UserBadgesView;

/**
 * View holder for R.layout.layout_v_info_vp. It has three variables: viewInfo and extraViewInfo
 * share the CallEntryState type, and rewardInfo is a PromoViewModel.
 */
public abstract class LayoutVInfoVpBinding extends ViewDataBinding {

    /**
     * This field is a LinearLayout from the layout. It is separate from getRoot(), which returns
     * the inflated top view.
     */
    public final LinearLayout root;

    public final ImageView cover;

    public final ImageButton closeButton;

    public final UserBadgesView badges;

    /**
     * topPanel and bottomPanel are nested bindings of the same class, so each holds its own
     * variables.
     */
    public final ExhibitItemBinding2 topPanel;

    public final ExhibitItemBinding2 bottomPanel;

    public final ImageView background;

    public final CenterBoxLayout centerBox;

    public final ViewPager pager;

    public final ImageButton prevButton;

    public final TextView title;

    public final ImageButton nextButton;

    public final LinearLayout footer;

    public final TagCloudLayout tagCloud;

    public final TextView subtitle;

    public final TextView description;

    /**
     * viewInfo and extraViewInfo have the same type but are independent. Setting one does not
     * touch the other.
     */
    protected CallEntryState mViewInfo;

    protected PromoViewModel mRewardInfo;

    protected CallEntryState mExtraViewInfo;

    protected LayoutVInfoVpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout root
        , ImageView cover
        , ImageButton closeButton
        , UserBadgesView badges
        , ExhibitItemBinding2 topPanel
        , ExhibitItemBinding2 bottomPanel
        , ImageView background
        , CenterBoxLayout centerBox
        , ViewPager pager
        , ImageButton prevButton
        , TextView title
        , ImageButton nextButton
        , LinearLayout footer
        , TagCloudLayout tagCloud
        , TextView subtitle
        , TextView description
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.cover = cover;
        this.closeButton = closeButton;
        this.badges = badges;
        this.topPanel = topPanel;
        // Both panels are registered as child bindings so they follow this binding's component and
        // rebinds.
        setContainedBinding(this.topPanel);
        this.bottomPanel = bottomPanel;
        setContainedBinding(this.bottomPanel);
        this.background = background;
        this.centerBox = centerBox;
        this.pager = pager;
        this.prevButton = prevButton;
        this.title = title;
        this.nextButton = nextButton;
        this.footer = footer;
        this.tagCloud = tagCloud;
        this.subtitle = subtitle;
        this.description = description;
    }

    public static LayoutVInfoVpBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutVInfoVpBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // The cast is valid only while layout_v_info_vp is bound to this class.
        return (LayoutVInfoVpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_v_info_vp, root, attachToRoot, component);
    }

    public abstract void setViewInfo(CallEntryState viewInfo);

    public abstract void setRewardInfo(PromoViewModel rewardInfo);

    public abstract void setExtraViewInfo(CallEntryState extraViewInfo);
}
