/*
 * Holds the views of the layout_user_property layout: an avatar image, a gender radio group, nine
 * LabelLayout rows, a tag cloud, a save button, a title text and a toolbar. It also holds a
 * UserPropertyViewModel variable, set through the abstract setViewModel. The static inflate
 * methods create the binding from that layout, the short overload passing the default binding
 * component to the long one. A subclass finds the views and hands them to the protected
 * constructor.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.user.UserPropertyViewModel;
import bric.blueberry.live.widgets.LabelLayout;
import bric.blueberry.live.widgets.TagCloudLayout;

public abstract class UserPropertyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LabelLayout labelOne;
    @NonNull
    public final LabelLayout labelTwo;
    @NonNull
    public final LabelLayout labelThree;
    @NonNull
    public final RadioGroup genderGroup;
    @NonNull
    public final LabelLayout labelFour;
    @NonNull
    public final LabelLayout labelFive;
    @NonNull
    public final LabelLayout labelSix;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final LabelLayout labelSeven;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LabelLayout labelEight;
    @NonNull
    public final LabelLayout labelNine;
    /**
     * Protected so the subclass can read it while binding. Nothing in this class assigns it.
     */
    protected UserPropertyViewModel viewModel;
    @NonNull
    public final TagCloudLayout tagCloud;

    /**
     * The parameter order differs from the field order; for example, tagCloud comes between
     * labelFive and labelSix. Many parameters share the LabelLayout type, so a swapped argument
     * would still compile, and a subclass must follow this order exactly.
     */
    protected UserPropertyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImage, LabelLayout labelOne, LabelLayout labelTwo, RadioButton radioButton
        , LabelLayout labelThree, LabelLayout extraLabel, RadioGroup genderGroup, RadioButton radioButton2
        , LabelLayout labelFour, LabelLayout labelFive, TagCloudLayout tagCloud, LabelLayout labelSix
        , Button saveButton, LabelLayout labelSeven, TextView titleText, Toolbar toolbar
        , LabelLayout labelEight, LabelLayout labelNine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.genderGroup = genderGroup;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.saveButton = saveButton;
        this.labelSeven = labelSeven;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.tagCloud = tagCloud;
    }


    public static UserPropertyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UserPropertyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while layout_user_property stays paired with this binding class.
        return (UserPropertyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_user_property, root, attachToRoot, component);
    }

    /**
     * Abstract, so the subclass decides how the view model reaches the views. The parameter
     * accepts null.
     */
    public abstract void setViewModel(@Nullable UserPropertyViewModel viewModel);
}
