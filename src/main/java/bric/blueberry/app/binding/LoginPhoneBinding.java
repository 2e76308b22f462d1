/*
 * Base binding for layout_login_phone, a login screen whose views are exposed as public final
 * fields. These include inputs for phone, code, password and nickname, the rows holding them, a
 * region text with an arrow, buttons, image buttons, and title, subtitle and hint texts. The one
 * bound variable is a LoginViewModel held in mViewModel. The subclass's setViewModel writes it and
 * getViewModel reads it back. Instances come from the inflate overloads, which pass the layout id
 * to the data binding runtime and return the binding it builds.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.user.LoginViewModel;

public abstract class LoginPhoneBinding extends ViewDataBinding
{
    @NonNull
    public final Button closeButton;
    @NonNull
    public final Button codeButton;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final LinearLayout codeRow;
    @NonNull
    public final TextView emailLoginHint;
    @NonNull
    public final ConstraintLayout thirdPanel;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final TextView phoneLoginHint;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final ImageButton phoneLogin;
    @NonNull
    public final ImageButton qq;
    @NonNull
    public final LinearLayout passwordRow;
    @NonNull
    public final Button wechatButton;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final Button switchButton;
    @NonNull
    public final ImageButton emailLogin;
    @NonNull
    public final TextView qqHint;
    @NonNull
    public final TextView region;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView regionArrow;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final LinearLayout phoneRow;
    @NonNull
    public final View loginPolicy;
    @NonNull
    public final EditText nicknameInput;
    @NonNull
    public final ImageButton wx;

    /**
     * The parameters come in a different order from the fields, and the subclass passes views by
     * position. Reordering either list without the other puts views into the wrong fields even
     * when the types match, for example the many Button or EditText parameters. wxHint is
     * accepted but not stored.
     */
    protected LoginPhoneBinding(Object indexes, View root, int localFieldCount,
                                EditText phoneInput, ImageButton emailLogin,
                                TextView emailLoginHint, View loginPolicy,
                                LinearLayout phoneRow, Button loginButton, Button codeButton,
                                Button wechatButton, EditText codeInput,
                                EditText passwordInput, ImageButton phoneLogin,
                                TextView phoneLoginHint, LinearLayout passwordRow,
                                ImageButton qq, TextView qqHint,
                                TextView region, ImageView regionArrow, Button nextButton,
                                Button switchButton, TextView titleText, TextView subtitleText,
                                ConstraintLayout thirdPanel, Button closeButton, LinearLayout codeRow,
                                EditText nicknameInput, ImageButton wx,
                                TextView wxHint)
    {
        // localFieldCount is passed on unchanged; it sizes the runtime's table of observables that
        // the subclass watches through onFieldChange.
        super(indexes, root, localFieldCount);
        this.closeButton = closeButton;
        this.codeButton = codeButton;
        this.codeInput = codeInput;
        this.codeRow = codeRow;
        this.emailLoginHint = emailLoginHint;
        this.thirdPanel = thirdPanel;
        this.loginButton = loginButton;
        this.phoneLoginHint = phoneLoginHint;
        this.passwordInput = passwordInput;
        this.phoneLogin = phoneLogin;
        this.qq = qq;
        this.passwordRow = passwordRow;
        this.wechatButton = wechatButton;
        this.nextButton = nextButton;
        this.switchButton = switchButton;
        this.emailLogin = emailLogin;
        this.qqHint = qqHint;
        this.region = region;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.regionArrow = regionArrow;
        this.phoneInput = phoneInput;
        this.phoneRow = phoneRow;
        this.loginPolicy = loginPolicy;
        this.nicknameInput = nicknameInput;
        // Every view field is assigned here, as final fields require. The @NonNull annotations are
        // not checked at runtime, so a null argument from the subclass would simply be stored as
        // null.
        this.wx = wx;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    /**
     * Returns mViewModel as is. It is null until something assigns it, so callers must handle a
     * missing model.
     */
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Protected so the subclass setter can write it; getViewModel is the public way to read it.
     */
    @Nullable
    protected LoginViewModel mViewModel;

    @NonNull
    public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot)
    {
        // Passes on DataBindingUtil's default component, which is null unless the app registered
        // one. When it is null, both overloads behave alike.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept for callers that pass their own DataBindingComponent; the three-argument overload is
     * the non-deprecated path.
     */
    @NonNull
    @Deprecated
    public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot, @Nullable Object component)
    {
        // inflateInternal inflates the layout and asks the runtime for the binding class mapped to
        // it. When attachToRoot is true the inflated view is added to root, as with
        // LayoutInflater.
        return ViewDataBinding.<LoginPhoneBinding>inflateInternal(inflater, R.layout.layout_login_phone, root,
                                                                  attachToRoot, component);
    }
}
