/*
 * Exposes the views of the layout_caster_home screen as typed final fields: a title, close and
 * follow buttons, a tab strip with a view pager, and a recycler list. It holds no bindable data,
 * so it only saves view lookups. inflate builds that layout and returns it typed as this class.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import bric.blueberry.app.R;

import com.google.android.material.tabs.TabLayout;

import xyz.welnolix.android.base.view.ScrollAppBar;

public abstract class LayoutCasterHomeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button followButton;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Receives the views in the layout's binding order and keeps the ones exposed as fields; these
     * stay fixed for the binding's life.
     */
    protected LayoutCasterHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ScrollAppBar appBar, RecyclerView recyclerView, Button followButton, ImageButton closeButton, TabLayout tabLayout, Toolbar toolbar
        , TextView titleView, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.followButton = followButton;
        this.closeButton = closeButton;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.viewPager = viewPager;
    }

    @NonNull
    public static LayoutCasterHomeBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        // The three-argument form uses DataBindingUtil's default component; the deprecated
        // four-argument form takes the component explicitly.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCasterHomeBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object component) {
        // When attachToRoot is false, the new view is not added to root, which then serves only
        // for layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_caster_home, root, attachToRoot, component);
    }
}
