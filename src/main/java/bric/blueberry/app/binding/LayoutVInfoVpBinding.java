/*
 * Abstract binding for the layout_v_info_vp layout, a profile-style screen with a media ViewPager,
 * avatar, badges, name, title, tags, action buttons and two nested ExhibitItemBinding2 panels. It
 * takes three variables: two CallEntryState values (viewInfo and extraViewInfo) and a
 * PromoViewModel (rewardInfo), each set through an abstract setter. The constructor stores every
 * view as a public field and registers both panels as contained bindings, so they are tracked
 * together with this one.
 */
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

public abstract class LayoutVInfoVpBinding extends ViewDataBinding {

    /**
     * A LinearLayout field named root, separate from the root view that ViewDataBinding.getRoot
     * returns.
     */
    public final LinearLayout root;

    public final ImageView avatar;

    public final ImageButton backButton;

    public final UserBadgesView badges;

    /**
     * Nested binding for the top panel, registered as contained in the constructor.
     */
    public final ExhibitItemBinding2 topPanel;

    /**
     * Second nested binding of the same type, for the bottom panel.
     */
    public final ExhibitItemBinding2 bottomPanel;

    public final ImageView background;

    public final CenterBoxLayout im;

    public final ViewPager mediaPager;

    public final ImageButton more;

    public final TextView name;

    public final ImageButton relation;

    public final LinearLayout slideNotice;

    public final TagCloudLayout tags;

    public final TextView tipNoOnline;

    public final TextView title;

    /**
     * Holds the CallEntryState from setViewInfo.
     */
    protected CallEntryState mViewInfo;

    /**
     * Holds the PromoViewModel from setRewardInfo.
     */
    protected PromoViewModel mRewardInfo;

    /**
     * A second CallEntryState from setExtraViewInfo, kept apart from mViewInfo.
     */
    protected CallEntryState mExtraViewInfo;

    protected LayoutVInfoVpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout root
        , ImageView avatar
        , ImageButton backButton
        , UserBadgesView badges
        , ExhibitItemBinding2 topPanel
        , ExhibitItemBinding2 bottomPanel
        , ImageView background
        , CenterBoxLayout im
        , ViewPager mediaPager
        , ImageButton more
        , TextView name
        , ImageButton relation
        , LinearLayout slideNotice
        , TagCloudLayout tags
        , TextView tipNoOnline
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.avatar = avatar;
        this.backButton = backButton;
        this.badges = badges;
        this.topPanel = topPanel;
        // Each panel is registered right after its field is assigned, so the contained binding is
        // the instance callers see.
        setContainedBinding(this.topPanel);
        this.bottomPanel = bottomPanel;
        setContainedBinding(this.bottomPanel);
        this.background = background;
        this.im = im;
        this.mediaPager = mediaPager;
        this.more = more;
        this.name = name;
        this.relation = relation;
        this.slideNotice = slideNotice;
        this.tags = tags;
        this.tipNoOnline = tipNoOnline;
        this.title = title;
    }

    /**
     * Passes DataBindingUtil's default component to the overload that inflates layout_v_info_vp.
     */
    public static LayoutVInfoVpBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutVInfoVpBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (LayoutVInfoVpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_v_info_vp, root, attachToRoot, component);
    }

    /**
     * Implementations store the state and schedule a rebind rather than updating views at once.
     */
    public abstract void setViewInfo(CallEntryState viewInfo);

    public abstract void setRewardInfo(PromoViewModel rewardInfo);

    public abstract void setExtraViewInfo(CallEntryState extraViewInfo);
}
