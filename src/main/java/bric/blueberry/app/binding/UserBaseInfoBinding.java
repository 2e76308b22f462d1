package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.user.sum.UserCompleteViewModel;

/**
 * Abstract class for generated binding class: {@code layout_user_baseinfo.xml}
 * */
public abstract class UserBaseInfoBinding extends ViewDataBinding {

    public final ImageView avatarView;

    public final Button saveButton;

    public final LinearLayout baseInfoPanel;

    public final TextView titleText;

    public final EditText nicknameEdit;

    public final Toolbar toolbar;

    /**
     * The bound model may be null. It is written only through setViewModel, which the implementing
     * class provides.
     */
    @Nullable
    protected UserCompleteViewModel viewModel;
    
    /**
     * subhead1Text is not stored. The order of the view parameters must match the implementing
     * class's casts, and titleText and subhead1Text share a type.
     */
    protected UserBaseInfoBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, ImageView avatarView, Button saveButton, LinearLayout baseInfoPanel, TextView subhead1Text, TextView titleText, EditText nicknameEdit, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.saveButton = saveButton;
        this.baseInfoPanel = baseInfoPanel;
        this.titleText = titleText;
        this.nicknameEdit = nicknameEdit;
        this.toolbar = toolbar;
    }

    /**
     * Implementations store the model and schedule a rebind; null is allowed.
     */
    public abstract void setViewModel(@Nullable UserCompleteViewModel viewModel);

    /**
     * Inflate the view tree of {@link UserBaseInfoBinding} from layout {@code layout_user_baseinfo.xml}
     * with the default data binding component.
     *
     * @param li        Remember to use {@link android.app.Activity#getLayoutInflater}, {@link android.app.Dialog#getLayoutInflater}, {@link View#getContext LayoutInflater.from(View.getContext())}, etc. to inflate.
     * @param parent    the parent view, may be {@code null}
     * @param toParent  whether inflated views will attach to parent, when {@code parent == null}, {@code toParent} is meaningless.
     * */
    @NonNull
    public static UserBaseInfoBinding inflateUserBaseInfo(@NonNull LayoutInflater li, @Nullable ViewGroup parent, boolean toParent) {
        // Delegates with the default component from DataBindingUtil, which may be null.
        return inflateUserBaseInfo(li, parent, toParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate the view tree of {@link UserBaseInfoBinding} from layout {@code layout_user_baseinfo.xml}
     *
     * @param li        Remember to use {@link android.app.Activity#getLayoutInflater}, {@link android.app.Dialog#getLayoutInflater}, {@link View#getContext LayoutInflater.from(View.getContext())}, etc. to inflate.
     * @param parent    the parent view, may be {@code null}
     * @param toParent  whether inflated views will attach to parent, when {@code parent == null}, {@code toParent} is meaningless.
     * @param component the data binding component to use, may be {@code null}
     * */
    @Deprecated
    @NonNull
    public static UserBaseInfoBinding inflateUserBaseInfo(@NonNull LayoutInflater li, @Nullable ViewGroup parent, boolean toParent, @Nullable Object component) {
        // The cast holds only while the class registered for layout_user_baseinfo extends
        // UserBaseInfoBinding.
        return (UserBaseInfoBinding) ViewDataBinding.inflateInternal(li, R.layout.layout_user_baseinfo, parent, toParent, component);
    }


    @NonNull
    public static UserBaseInfoBinding inflate(@NonNull LayoutInflater li, @Nullable ViewGroup parent, boolean toParent) {
        return inflateUserBaseInfo(li, parent, toParent);
    }
}
