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

/**
 * Base binding for layout_login_phone. It exposes the phone, code, password and nickname rows with
 * their inputs and buttons, plus the title, logo and agreement views, all driven by a
 * LoginViewModel.
 */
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
    public final TextView countdownText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final TextView forgotText;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final ImageButton clearPasswordButton;
    @NonNull
    public final ImageButton togglePasswordButton;
    @NonNull
    public final LinearLayout passwordRow;
    @NonNull
    public final Button wechatButton;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final Button switchButton;
    @NonNull
    public final ImageButton clearPhoneButton;
    @NonNull
    public final TextView agreementText;
    @NonNull
    public final TextView privacyText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final LinearLayout phoneRow;
    @NonNull
    public final View divider;
    @NonNull
    public final EditText nicknameInput;
    @NonNull
    public final ImageButton clearNicknameButton;

    /**
     * The parameters come in a different order from the fields, and the subclass passes views by
     * position. Reordering either list without the other puts views into the wrong fields even
     * when the types match, for example the many Button or EditText parameters. tipText is
     * accepted but not stored.
     */
    protected LoginPhoneBinding(Object indexes, View root, int localFieldCount,
                                EditText phoneInput, ImageButton clearPhoneButton,
                                TextView countdownText, View divider,
                                LinearLayout phoneRow, Button loginButton, Button codeButton,
                                Button wechatButton, EditText codeInput,
                                EditText passwordInput, ImageButton clearPasswordButton,
                                TextView forgotText, LinearLayout passwordRow,
                                ImageButton togglePasswordButton, TextView agreementText,
                                TextView privacyText, ImageView logoImage, Button nextButton,
                                Button switchButton, TextView titleText, TextView subtitleText,
                                ConstraintLayout rootLayout, Button closeButton, LinearLayout codeRow,
                                EditText nicknameInput, ImageButton clearNicknameButton,
                                TextView tipText)
    {
        super(indexes, root, localFieldCount);
        this.closeButton = closeButton;
        this.codeButton = codeButton;
        this.codeInput = codeInput;
        this.codeRow = codeRow;
        this.countdownText = countdownText;
        this.rootLayout = rootLayout;
        this.loginButton = loginButton;
        this.forgotText = forgotText;
        this.passwordInput = passwordInput;
        this.clearPasswordButton = clearPasswordButton;
        this.togglePasswordButton = togglePasswordButton;
        this.passwordRow = passwordRow;
        this.wechatButton = wechatButton;
        this.nextButton = nextButton;
        this.switchButton = switchButton;
        this.clearPhoneButton = clearPhoneButton;
        this.agreementText = agreementText;
        this.privacyText = privacyText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.logoImage = logoImage;
        this.phoneInput = phoneInput;
        this.phoneRow = phoneRow;
        this.divider = divider;
        this.nicknameInput = nicknameInput;
        this.clearNicknameButton = clearNicknameButton;
    }

    /**
     * Implementations store the view model and schedule a rebind. Null is accepted and leaves the
     * bound views without model values.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Nullable
    protected LoginViewModel mViewModel;

    @NonNull
    public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot, @Nullable Object component)
    {
        // Inflates layout_login_phone and returns the binding mapped to that layout.
        return ViewDataBinding.<LoginPhoneBinding>inflateInternal(inflater, R.layout.layout_login_phone, root,
                                                                  attachToRoot, component);
    }
}
