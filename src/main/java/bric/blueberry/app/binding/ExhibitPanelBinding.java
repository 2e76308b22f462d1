/*
 * Binds the exhibit publish layout to a PubViewModel and a click listener, in both directions.
 * Setters and observable callbacks set bits in dirtyFlags under the object lock and then request a
 * rebind. executeBindings takes and clears those bits in one step and updates only the views whose
 * masks match. The two inverse listeners push the user's edits of the title field and the toggle
 * back into the view model's observables, which notify this binding and mark it dirty again.
 * invalidateAll runs from the constructor and sets the one bit that every mask contains, so the
 * first pass binds every view.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.ui.exhibition.PubViewModel;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;
import xyz.welnolix.android.kt.BindingDispose;

public class ExhibitPanelBinding extends LayoutExhibitPublishBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps the three views found by resource id to slots 7, 8 and 9 of the bindings array. Slots 0
     * to 6 are filled by mapBindings from the layout's binding tags.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.titleBar, 7);
        VIEWS_WITH_IDS.put(R.id.media_tip, 8);
        VIEWS_WITH_IDS.put(R.id.selected_exhibit, 9);
    }

    private final FrameLayout rootLayout;
    private final EditText titleEdit;
    private final LinearLayout selectedLayout;
    private final TextView mediaTip;

    /**
     * Two-way path for the title. It reads the EditText as a string and stores it in the view
     * model's text field. With no view model, or a null field, the edit is dropped. Storing the
     * text makes the field notify local slot 0, which sets bit 0x1 and re-runs setText with the
     * same value.
     */
    private InverseBindingListener titleWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String titleStringValue = TextViewBindingAdapter.getTextString(titleEdit);
            PubViewModel viewModel = ExhibitPanelBinding.this.mExhibition;

            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                ObservableField<String> getTextObservableField = viewModel.getText();
                boolean getTextNotNull = getTextObservableField != null;
                if (getTextNotNull) {
                    getTextObservableField.set(titleStringValue);
                }
            }

        }
    };

    /**
     * Two-way path for the toggle. It copies the checked state into the view model's secretive
     * flag and skips the copy when either one is null. That flag is registered in slot 1, so the
     * change comes back as bit 0x2 and updates the tip and list visibility.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = ExhibitPanelBinding.this.toggle.isChecked();
            PubViewModel viewModel = ExhibitPanelBinding.this.mExhibition;

            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                ObservableBoolean getSecretiveObservableBoolean = viewModel.getSecretive();
                boolean getSecretiveNotNull = getSecretiveObservableBoolean != null;
                if (getSecretiveNotNull) {
                    getSecretiveObservableBoolean.set(isChecked);
                }
            }

        }
    };

    /**
     * Bit meanings: 0x1 text field changed, 0x2 secretive changed, 0x4 slot 2 changed, 0x8 view
     * model replaced, 0x10 click listener replaced, 0x20 full invalidate. The field starts at -1,
     * but the constructor's invalidateAll overwrites it with 0x20 before any binding runs.
     */
    private long dirtyFlags = -1L;

    public ExhibitPanelBinding(DataBindingComponent bindingComponent, View view) {
        // Ten slots, 0 to 9, matching the indices the private constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        // Snapshot and clear under the lock, so a change flagged by another thread while the views
        // update stays set for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        PubViewModel exhibitionLocal = this.mExhibition;
        View.OnClickListener clickListenerLocal = this.mClickListener;
        String titleViewModelGetText = null;
        boolean exhibitionGetSecreteOpenInverse = false;
        boolean exhibitionGetSecretiveGetInverse = false;
        boolean exhibitionGetSecretiveGet = false;
        boolean exhibitionGetLoadingGetInverse = false;
        // 47 is 0x20|0x8|0x4|0x2|0x1, the union of every mask that reads from the view model. A
        // change that only replaces the click listener (0x10) skips all of these reads.
        if ((dirtyFlagsLocal & 47L) != 0) {
            // 41 = 0x20|0x8|0x1: the text is re-read on invalidate, when the view model is
            // replaced, or when its text field notifies.
            if ((dirtyFlagsLocal & 41L) != 0) {
                ObservableField<String> titleViewModelGetText1 = null;
                if (exhibitionLocal != null) {
                    // read exhibition.getText()
                    titleViewModelGetText1 = exhibitionLocal.getText();
                }
                // Registering under slot 0 swaps the observed field to the current one. A null
                // field leaves the slot with nothing observed.
                updateRegistration(0, titleViewModelGetText1);

                if (titleViewModelGetText1 != null) {
                    // read exhibition.getText().get()
                    titleViewModelGetText = titleViewModelGetText1.get();
                }
            }
            // 40 = 0x20|0x8. secreteOpen is a plain value with no registration, so it refreshes
            // only on invalidate or when a new view model is set. It does not refresh when the
            // value changes inside the same view model.
            if ((dirtyFlagsLocal & 40L) != 0) {
                // Defaults to false when there is no view model, which makes the inverse true.
                boolean exhibitionGetSecreteOpen = false;
                if (exhibitionLocal != null) {
                    // read exhibition.getSecreteOpen()
                    exhibitionGetSecreteOpen = exhibitionLocal.getSecreteOpen();
                }
                // read !exhibition.getSecreteOpen()
                exhibitionGetSecreteOpenInverse = !exhibitionGetSecreteOpen;
            }
            // 42 = 0x20|0x8|0x2. The secretive flag drives three views below.
            if ((dirtyFlagsLocal & 42L) != 0) {
                ObservableBoolean exhibitionGetSecretive = null;
                if (exhibitionLocal != null) {
                    // read exhibition.getSecretive()
                    exhibitionGetSecretive = exhibitionLocal.getSecretive();
                }
                // Slot 1 observes the secretive flag; its notifications arrive in
                // onChangeViewModelEnabled.
                updateRegistration(1, exhibitionGetSecretive);

                if (exhibitionGetSecretive != null) {
                    // read exhibition.getSecretive().get()
                    exhibitionGetSecretiveGet = exhibitionGetSecretive.get();
                }
                // read !exhibition.getSecretive().get()
                exhibitionGetSecretiveGetInverse = !exhibitionGetSecretiveGet;
            }
            // 44 = 0x20|0x8|0x4. With no view model or no loading flag, loading reads as false and
            // the publish button ends up enabled.
            if ((dirtyFlagsLocal & 44L) != 0) {
                ObservableBoolean exhibitionGetLoading = null;
                boolean exhibitionGetLoadingGet = false;
                if (exhibitionLocal != null) {
                    exhibitionGetLoading = exhibitionLocal.getLoading();
                }
                // Slot 2 observes the loading flag, so the button state follows it.
                updateRegistration(2, exhibitionGetLoading);

                if (exhibitionGetLoading != null) {
                    // read exhibition.getLoading().get()
                    exhibitionGetLoadingGet = exhibitionGetLoading.get();
                }
                // read !exhibition.getLoading().get()
                exhibitionGetLoadingGetInverse = !exhibitionGetLoadingGet;
            }
        }
        // Passes null when there is no view model or no text field.
        if ((dirtyFlagsLocal & 41L) != 0) {
            TextViewBindingAdapter.setText(this.titleEdit, titleViewModelGetText);
        }
        // Only the full-invalidate bit attaches the listeners, so they are installed once per
        // invalidateAll and not on every data change.
        if ((dirtyFlagsLocal & 32L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.titleEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, titleWatcher);
            // No separate OnCheckedChangeListener is supplied, so a checked change on the toggle
            // reaches only checkedListener.
            CompoundButtonBindingAdapter.setListeners(this.toggle, (CompoundButton.OnCheckedChangeListener) null, checkedListener);
        }
        if ((dirtyFlagsLocal & 40L) != 0) {
            // Receives the inverse of secreteOpen, so a view model with secreteOpen false passes
            // true here.
            BindingAdaptersKt.setHidden(this.selectedLayout, exhibitionGetSecreteOpenInverse);
        }
        if ((dirtyFlagsLocal & 42L) != 0) {
            // The tip and list get !secretive while the toggle gets secretive itself. For example,
            // a secretive value of true passes false to both visibility calls and checks the
            // toggle.
            BindingAdaptersKt.setVisibilityAnimated(this.mediaTip, exhibitionGetSecretiveGetInverse);
            BindingAdaptersKt.setVisibilityAnimated(this.list, exhibitionGetSecretiveGetInverse);
            CompoundButtonBindingAdapter.setChecked(this.toggle, exhibitionGetSecretiveGet);
        }
        if ((dirtyFlagsLocal & 44L) != 0) {

            // Enabled only while loading is false; a loading value of true passes false here.
            this.publishButton.setEnabled(exhibitionGetLoadingGetInverse);
        }
        if ((dirtyFlagsLocal & 48L) != 0) {

            // 48 = 0x20|0x10: the listener is re-applied on invalidate or when it is replaced, and
            // a null listener is passed through as is.
            this.publishButton.setOnClickListener(clickListenerLocal);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x20 alone is part of every mask (47, 41, 40, 42, 44, 32,
            // 48), so all views rebind and any other pending bits add nothing.
            dirtyFlags = 0x20L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls: 0 is the text field, 1 the secretive flag,
        // 2 the loading flag. Any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeDispose((BindingDispose) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Only whole-object notifications count. A change reported under another property id
        // returns false and marks nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    /**
     * Sets bit 0x2, which falls under mask 42 and re-runs the visibility and checked-state
     * updates.
     */
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    /**
     * Sets bit 0x4, which falls under mask 44 and re-applies the publish button's enabled state.
     */
    private boolean onChangeDispose(BindingDispose Dispose, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setExhibition(PubViewModel exhibition) {
        // Stored before the flag is set, so executeBindings, which reads mExhibition, sees the new
        // model. Bit 0x8 is in every view-model mask, so all model-driven views refresh.
        this.mExhibition = exhibition;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // Lets observers of the binding itself learn that the exhibition property changed.
        notifyPropertyChanged(BR.exhibition);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        // Bit 0x10 matches only mask 48, so this re-binds the publish button's click listener and
        // nothing else.
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    private ExhibitPanelBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Three local observable slots, for the text, secretive and loading registrations. The
        // views go to the parent constructor in its own parameter order, not slot order, so each
        // index must stay paired with the right parameter.
        super(bindingComponent, view, 3
                , (TextView) bindings[8]
                , (RecyclerView) bindings[4]
                , (Button) bindings[6]
                , (SwitchCompat) bindings[3]
                , (RecyclerView) bindings[9]
                , (Toolbar) bindings[7]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing each tag removes the lookup marker that mapBindings used, leaving the view's
        // tag empty.
        this.rootLayout.setTag(null);
        this.titleEdit = (EditText) bindings[1];
        this.titleEdit.setTag(null);
        this.selectedLayout = (LinearLayout) bindings[2];
        this.selectedLayout.setTag(null);
        this.mediaTip = (TextView) bindings[5];
        this.mediaTip.setTag(null);
        this.list.setTag(null);
        this.publishButton.setTag(null);
        this.toggle.setTag(null);
        // Links the root view to this binding so it can be looked up from the view later.
        setRootTag(view);
        // Sets bit 0x20 and schedules the first full bind.
        invalidateAll();
    }
}
