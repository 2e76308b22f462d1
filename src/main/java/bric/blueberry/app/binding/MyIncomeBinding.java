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
import androidx.viewpager.widget.ViewPager;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.CenterBoxLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * Abstract class for generated binding class: {@code layout_my_income.xml}
 * */
public abstract class MyIncomeBinding extends ViewDataBinding {

    /**
     * {@code bind_phone} ({@code id = R.id.bind_phone},{@code type = Button})
     * */
    public final Button bindPhoneButton;

    /**
     * {@code can_draw} ({@code id = R.id.can_draw},{@code type = TextView})
     * */
    public final TextView canDrawText;

    /**
     * {@code draw_panel} ({@code id = R.id.draw_panel},{@code type = CenterBoxLayout})
     * */
    public final CenterBoxLayout drawPanel;

    /**
     * {@code pager} ({@code id = R.id.pager},{@code type = ViewPager})
     * */
    public final ViewPager pager;

    /**
     * {@code tabLayout} ({@code id = R.id.tabLayout},{@code type = TabLayout})
     * */
    public final TabLayout tabLayout;

    /**
     * {@code total} ({@code id = R.id.total},{@code type = TextView})
     * */
    public final TextView totalText;

    /**
     * {@code total_panel} ({@code id = R.id.total_panel},{@code type = CenterBoxLayout})
     * */
    public final CenterBoxLayout totalPanel;
    
    /**
     * The parameter order must match the casts in MyIncomeBindingImpl. canDrawText, drawText,
     * totalText and totalDrawText are all TextView, so swapping any two compiles and shows values
     * in the wrong place.
     */
    protected MyIncomeBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, Button bindPhoneButton, TextView canDrawText, TextView drawText, CenterBoxLayout drawPanel, ViewPager pager, TabLayout tabLayout, TextView totalText, TextView totalDrawText, CenterBoxLayout totalPanel) {
        super(bindingComponent, root, localFieldCount);
        // Only the fields declared above are stored. drawText and totalDrawText are used by the
        // constructor call and not kept.
        this.bindPhoneButton = bindPhoneButton;
        this.canDrawText = canDrawText;
        this.drawPanel = drawPanel;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.totalText = totalText;
        this.totalPanel = totalPanel;
    }

    /**
     * Inflate the view tree of {@link MyIncomeBinding} from layout {@code layout_my_income.xml}
     * with the default data binding component.
     *
     * @param li        Remember to use {@link android.app.Activity#getLayoutInflater}, {@link android.app.Dialog#getLayoutInflater}, {@link View#getContext LayoutInflater.from(View.getContext())}, etc. to inflate.
     * @param parent    the parent view, may be {@code null}
     * @param toParent  whether inflated views will attach to parent, when {@code parent == null}, {@code toParent} is meaningless.
     * */
    @NonNull
    public static MyIncomeBinding inflateMyIncome(@NonNull LayoutInflater li, @Nullable ViewGroup parent, boolean toParent) {
        // Delegates with the default component from DataBindingUtil, which may be null.
        return inflateMyIncome(li, parent, toParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate the view tree of {@link MyIncomeBinding} from layout {@code layout_my_income.xml}
     *
     * @param li        Remember to use {@link android.app.Activity#getLayoutInflater}, {@link android.app.Dialog#getLayoutInflater}, {@link View#getContext LayoutInflater.from(View.getContext())}, etc. to inflate.
     * @param parent    the parent view, may be {@code null}
     * @param toParent  whether inflated views will attach to parent, when {@code parent == null}, {@code toParent} is meaningless.
     * @param component the data binding component to use, may be {@code null}
     * */
    @Deprecated
    @NonNull
    public static MyIncomeBinding inflateMyIncome(@NonNull LayoutInflater li, @Nullable ViewGroup parent, boolean toParent, @Nullable Object component) {
        // The cast holds only while the class registered for layout_my_income extends
        // MyIncomeBinding, as MyIncomeBindingImpl does.
        return (MyIncomeBinding) ViewDataBinding.inflateInternal(li, R.layout.layout_my_income, parent, toParent, component);
    }

}
