/*
 * Describes one row of the rank list. It holds an icon, badges, rank, name and score texts and an
 * arrow, plus variables for a user item, a title, a position and a rank. Every setter is abstract,
 * so a subclass decides how each value reaches the views. Only the item has a getter here, and it
 * reads the protected field that a setter fills.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.model.Rank;
import bric.blueberry.live.model.User;

public abstract class RankItemBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected User item;
    @Nullable
    protected CharSequence title;
    /**
     * A plain int, so it is 0 until a subclass setter assigns it.
     */
    protected int position;

    @Nullable
    public final android.widget.ImageView icon;
    @Nullable
    public final android.widget.TextView rankText;
    @Nullable
    public final bric.blueberry.live.widgets.UserBadgesView badges;
    @Nullable
    public final android.widget.TextView nameText;
    @Nullable
    public final android.widget.TextView scoreText;
    @Nullable
    public final android.widget.ImageView arrow;
    /**
     * The parameter order differs from the field order: badges comes second, ahead of rankText, so
     * a subclass passing views by position must follow this list.
     */
    protected RankItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount

    , android.widget.ImageView icon, bric.blueberry.live.widgets.UserBadgesView badges
    , android.widget.TextView rankText, android.widget.TextView nameText, android.widget.TextView scoreText, android.widget.ImageView arrow) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.badges = badges;
        this.rankText = rankText;
        this.nameText = nameText;
        this.scoreText = scoreText;
        this.arrow = arrow;
    }
    public abstract void setItem(@Nullable User item);
    @Nullable
    public User getItem() {
        return item;
    }
    public abstract void setPosition(int position);
    public abstract void setTitle(@Nullable CharSequence title);
    /**
     * Unlike the other variables, the rank has no field declared in this class.
     */
    public abstract void setRank(@Nullable Rank rank);

    @NonNull
    public static RankItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RankItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the rank list row layout and casts the binding the runtime returns for it.
        return (RankItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_rank_list, root, attachToRoot, bindingComponent);
    }
}
