/*
 * Abstract binding base for a layout with a BottomNavigationView and a ViewPager; its constructor
 * forwards the component, root view and local field count to ViewDataBinding.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainBottomNavBinding extends ViewDataBinding {
    protected MainBottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BottomNavigationView navigationView
        , ViewPager pager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
