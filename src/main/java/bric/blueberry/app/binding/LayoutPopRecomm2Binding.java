/*
 * Abstract binding for the layout_pop_recomm2 layout, exposing a RecyclerView list between cancel
 * and talk buttons. It declares no variables, so callers use it only to inflate the layout and
 * reach these three views.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;

public abstract class LayoutPopRecomm2Binding extends ViewDataBinding {

    public final Button cancel;
    public final RecyclerView list;
    public final Button talk;

    /**
     * Keeps the three views as public final fields; no variables or contained bindings are set up
     * here.
     */
    protected LayoutPopRecomm2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancel
        , RecyclerView list
        , Button talk
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.list = list;
        this.talk = talk;
    }

    /**
     * Passes DataBindingUtil's default component to the four-argument overload, which inflates
     * layout_pop_recomm2.
     */
    public static LayoutPopRecomm2Binding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPopRecomm2Binding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (LayoutPopRecomm2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_pop_recomm2, root, attachToRoot, component);
    }
}
