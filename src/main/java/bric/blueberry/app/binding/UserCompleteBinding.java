/*
 * Keeps a profile-completion screen in sync with a UserCompleteViewModel: its gender,
 * confirmEnabled, name and subtitle values drive the title visibility, the save button state, the
 * nickname text and the avatar image. Setters and field-change callbacks only OR bits into
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits, re-reads
 * just the matching values, re-registers observers on them and writes the views. Typed nickname
 * text flows back into viewModel.name through an inverse listener. A save-button click reaches
 * onItemClick, which calls submit on the current view model.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.app.listener.IndexedClickListener;
import bric.blueberry.live.ui.user.sum.UserCompleteViewModel;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class UserCompleteBinding extends UserBaseInfoBinding implements IndexedClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, placed at bindings indices 5 to 7 after the
     * five tagged views at 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final View.OnClickListener clickListener;

    /**
     * Reverse half of the nickname two-way binding: copies the edit text into viewModel.name, and
     * does nothing while no view model is set or its name is null.
     */
    private InverseBindingListener inputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(nicknameEdit);
            UserCompleteViewModel viewModel = UserCompleteBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelName = viewModel.getName();
                if (viewModelName != null) {
                    // viewModel.name.setValue
                    viewModelName.setValue(value);
                }
            }
        }
    };
    /**
     * Pending work as bits: 1 gender, 2 confirmEnabled, 4 name, 8 subtitle, 16 view model
     * replaced, 32 full invalidation. Every access holds the lock on this binding.
     */
    private long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.hint_avatar, 6);
        sViewsWithIds.put(R.id.gender_box, 7);
    }

    public UserCompleteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7, so the count must grow if the layout gains a bound or
        // id'd view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private UserCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed fields, matching onFieldChange cases 0 to 3. The casts
        // must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 4,
                (ImageView) bindings[1],
                (Button) bindings[4],
                (LinearLayout) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[3],
                (EditText) bindings[2],
                (Toolbar) bindings[5]);

        this.dirtyFlags = -1L;
        // Clears the tags mapBindings used to find these views, so no leftover binding tags stay
        // on them.
        this.avatarView.setTag(null);
        this.saveButton.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameEdit.setTag(null);
        setRootTag(root);

        // Passes this binding as the callback, so a save click ends in onItemClick.
        this.clickListener = new IndexedClickListener(this, 1);

        // Replaces the -1 set above with the single full-invalidation bit and schedules the first
        // executeBindings.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 32 lies in every mask executeBindings tests, so this bit
            // alone forces every value to be re-read and the one-time listener wiring at 0x20 to
            // run.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean dirtyFlagsIsNotZero;
        synchronized (this) {
            dirtyFlagsIsNotZero = this.dirtyFlags != 0;
        }
        return dirtyFlagsIsNotZero;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id returns false and leaves the
        // binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((UserCompleteViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserCompleteViewModel variable) {
        this.viewModel = variable;
        synchronized (this) {
            // Bit 16 is in all four field masks, so a new view model has every field re-read and
            // its observers moved to the new instances.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Processes binding data invalidation for given view model field.
     *
     * @param viewModelIndex Index of the view model field that was invalidated.
     * @param viewModelField The data object that has been invalidated.
     * @param fieldId        Field descriptor id of the data object.
     * @return True if the given index and field id are observed by this binding.
     */
    @Override
    protected boolean onFieldChange(int viewModelIndex, Object viewModelField, int fieldId) {

        // Indices match the registration slots in executeBindings: 0 gender, 1 confirmEnabled, 2
        // name, 3 subtitle. Any other index returns false.
        switch (viewModelIndex) {
        case 0:
            // viewModel.gender
            return onGenderChanged((ObservableInt) viewModelField, fieldId);
        case 1:
            // viewModel.confirmEnabled
            return onConfirmEnabledChanged((MutableLiveData<Boolean>) viewModelField, fieldId);
        case 2:
            // viewModel.name
            return onNameChanged((MutableLiveData<String>) viewModelField, fieldId);
        case 3:
            // viewModel.subtitle
            return onSubtitleChanged((MutableLiveData<String>) viewModelField, fieldId);
        }
        return false;
    }

    private boolean onGenderChanged(@Nullable ObservableInt viewModelField, int fieldId) {
        switch (fieldId) {
        // Only whole-object changes are handled; any other field id returns false and marks
        // nothing dirty.
        case BR._all:
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onConfirmEnabledChanged(@Nullable MutableLiveData<Boolean> viewModelField, int fieldId) {
        switch (fieldId) {
        case BR._all:
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onNameChanged(@Nullable MutableLiveData<String> viewModelField, int fieldId) {
        switch (fieldId) {
        case BR._all:
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(@Nullable MutableLiveData<String> viewModelField, int fieldId) {
        switch (fieldId) {
        case BR._all:
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {

        // Takes and clears the bits under the lock, so a change arriving while the views are
        // written sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        UserCompleteViewModel viewModel = this.viewModel;
        // These defaults stand when the view model or a field is null: gender 0, save disabled and
        // null strings.
        int genderGet = 0;
        String viewModelMutableNameGet = null;
        Boolean viewModelConfirmEnabledGet = null;
        ObservableInt viewModelGender = null;
        LiveData<Boolean> viewModelMutableConfirmEnabledGet = null;
        MutableLiveData<String> viewModelMutableNameGet1 = null;
        boolean viewModelConfirmEnabledGetBoolean = false;
        boolean viewModelGenderGetBoolean = false;
        String viewModelMutableSubtitleGet = null;
        LiveData<String> viewModelMutableSubtitleGet1 = null;


        // 0x3f is all six bits; the nested tests narrow to each field's own bit plus bits 16 and
        // 32.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is gender (1), view model (16) and full invalidation (32).
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.gender
                    viewModelGender = viewModel.getGender();
                }
                // Called even with null, which drops the previous gender observer in slot 0 once
                // the view model is gone.
                updateRegistration(0, viewModelGender);

                if (viewModelGender != null) {
                    // read viewModel.gender.get()
                    genderGet = viewModelGender.get();
                }

                // read viewModel.gender.get() == -1
                viewModelGenderGetBoolean = (genderGet) == (-1);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.confirmEnabled
                    viewModelMutableConfirmEnabledGet = viewModel.isConfirmEnabled();
                }
                updateLiveDataRegistration(1, viewModelMutableConfirmEnabledGet);

                if (viewModelMutableConfirmEnabledGet != null) {
                    // read viewModel.confirmEnabled.getValue()
                    viewModelConfirmEnabledGet = viewModelMutableConfirmEnabledGet.getValue();
                }

                // read ViewDataBinding.safeUnbox(viewModel.confirmEnabled.getValue())
                viewModelConfirmEnabledGetBoolean = ViewDataBinding.safeUnbox(viewModelConfirmEnabledGet);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelMutableNameGet1 = viewModel.getName();
                }
                updateLiveDataRegistration(2, viewModelMutableNameGet1);

                if (viewModelMutableNameGet1 != null) {
                    // read viewModel.name.getValue()
                    viewModelMutableNameGet = viewModelMutableNameGet1.getValue();
                }
            }
            // 0x38 is subtitle (8), view model (16) and full invalidation (32); the subtitle value
            // is used below as the avatar image source.
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelMutableSubtitleGet1 = viewModel.getSubtitle();
                }
                updateLiveDataRegistration(3, viewModelMutableSubtitleGet1);

                if (viewModelMutableSubtitleGet1 != null) {
                    // read viewModel.subtitle.getValue()
                    viewModelMutableSubtitleGet = viewModelMutableSubtitleGet1.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x38L) != 0) {

            // Loads the subtitle value into the avatar, with the default avatar drawable passed as
            // the fallback image.
            BindingAdaptersKt.loadImage(this.avatarView, viewModelMutableSubtitleGet, ViewDataBinding.getDrawableFromResource(this.avatarView, R.drawable.ic_default_avatar_light));
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.saveButton.setEnabled(viewModelConfirmEnabledGetBoolean);
        }
        // Bit 32 is only set by invalidateAll, so the click listener and text watcher are attached
        // at construction and on full invalidations, not on every field change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.saveButton.setOnClickListener(clickListener);
            TextViewBindingAdapter.setTextWatcher(this.nicknameEdit, null, null, null, inputListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            BindingAdaptersKt.setHidden(this.titleText, viewModelGenderGetBoolean);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The adapter leaves the view alone when the text already matches, so the value just
            // written back by the inverse listener does not re-set the text.
            TextViewBindingAdapter.setText(this.nicknameEdit, viewModelMutableNameGet);
        }
    }

    /**
     * Position and view are ignored; the click submits only while a view model is set.
     */
    @Override
    public final void onItemClick(int position, @Nullable View view) {
        UserCompleteViewModel vm = viewModel;
        if (vm != null) {
            vm.submit();
        }
    }
}
