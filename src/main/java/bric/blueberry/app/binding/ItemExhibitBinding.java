/*
 * Abstract binding for the item_exhibit layout, an exhibit row with avatar, badges, nickname,
 * content text, follow button, a nine-cell image grid, a tag and a top info line, plus a nested
 * ItemInfoBinding. Callers create it with inflate, pass an Exhibit through setExhibit, and read it
 * back with getExhibit. The implementation fills the views from that exhibit when bindings run.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.model.Exhibit;
import bric.blueberry.live.ui.exhibition.NineCellLayout;
import bric.blueberry.live.widgets.UserBadgesView;

public abstract class ItemExhibitBinding extends ViewDataBinding {

    public final ImageView avatar;

    public final UserBadgesView badges;

    /**
     * Holds the exhibit most recently passed to setExhibit; getExhibit returns it and the
     * implementation's rebind reads it.
     */
    protected Exhibit mExhibit;

    /**
     * Keeps the views that callers touch directly as public final fields and registers the nested
     * binding as contained, so it is tracked as part of this binding.
     */
    protected ItemExhibitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatar
        , UserBadgesView badges
        , ItemInfoBinding rightInclude
        , Barrier bottomLeft
        , Barrier contentTopBarrier
        , TextView content
        , Button follow
        , Barrier topBarrier
        , NineCellLayout images
        , TextView nickname
        , TextView tag
        , TextView topInfo
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.badges = badges;
        this.rightInclude = rightInclude;
        // Must follow the assignment above, since it registers the same ItemInfoBinding instance
        // that the field now holds.
        setContainedBinding(this.rightInclude);
        this.content = content;
        this.follow = follow;
        this.images = images;
        this.nickname = nickname;
        this.tag = tag;
        this.topInfo = topInfo;
    }

    /**
     * Uses DataBindingUtil's default component and otherwise behaves like the four-argument
     * overload.
     */
    public static ItemExhibitBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemExhibitBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemExhibitBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_exhibit, root, attachToRoot, component);
    }

    /**
     * Stores the exhibit, flags it dirty and asks for a rebind; view updates happen later, during
     * executeBindings.
     */
    public abstract void setExhibit(Exhibit exhibit);

    public Exhibit getExhibit() {
        return mExhibit;
    }

    public final TextView content;

    public final ItemInfoBinding rightInclude;

    public final Button follow;

    public final NineCellLayout images;

    public final TextView nickname;

    public final TextView tag;

    public final TextView topInfo;

}
