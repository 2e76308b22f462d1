/*
 * Holds the room button, tab strip, toolbar and view pager of a category pager layout as public
 * fields. A subclass constructor fills these fields once, after mapping the views.
 */
package bric.blueberry.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import xyz.welnolix.android.base.view.ScrollAppBar;

public abstract class CategoryPagerBinding extends ViewDataBinding {

    public final Button roomButton;

    public final ViewPager pager;

    public final LinearLayout tabsLayout;

    public final Toolbar toolbar;

    /**
     * Called only by subclasses, which pass views already located by mapBindings; the final fields
     * stay fixed from here on.
     */
    protected CategoryPagerBinding(Object bindingComponent, View view, int localFieldCount, ScrollAppBar appBar, Button charmButton, Button roomButton, Button wealthButton, ViewPager pager, LinearLayout tabsLayout, Toolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.roomButton = roomButton;
        this.pager = pager;
        this.tabsLayout = tabsLayout;
        this.toolbar = toolbar;
    }
}
