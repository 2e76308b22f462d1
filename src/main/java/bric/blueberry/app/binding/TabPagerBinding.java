/*
 * Holds the tab strip and view pager of a tabbed layout so callers can connect them; it declares
 * no variables and no inflate helper.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding  {


    public final TabLayout tabs;
    public final ViewPager pager;

    protected TabPagerBinding(Object bindingComponent, View root, int localFieldCount
        , TabLayout tabs
        , ViewPager pager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabs = tabs;
        this.pager = pager;
    }

}
