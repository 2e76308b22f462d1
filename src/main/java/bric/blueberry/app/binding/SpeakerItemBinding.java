/*
 * Binds one speaker row. setSpeaker stores a Loudspeaker.Speak, sets bit 1 and requests a rebind.
 * executeBindings then copies the speak's title and text, plus its user's name and avatar, into
 * four views. invalidateAll sets bit 2, and either bit makes the pass refresh all four views
 * together.
 */
package bric.blueberry.app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.live.model.User;
import bric.blueberry.live.ui2.Loudspeaker;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class SpeakerItemBinding extends ItemLoudspeakerBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdMap;

    static {
        // Both maps are null: there are no includes, and no view is looked up by id.
        includedLayouts = null;
        viewIdMap = null;
    }

    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView avatarView;
    private long dirtyFlags;

    public SpeakerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // There are 5 slots: the root at 0, the avatar image at 1, and the three text views at 2
        // to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private SpeakerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        dirtyFlags = -1L;
        rootLayout = (android.widget.LinearLayout) bindings[0];
        rootLayout.setTag(null);
        avatarView = (android.widget.ImageView) bindings[1];
        avatarView.setTag(null);
        nameText.setTag(null);
        titleText.setTag(null);
        whatText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSpeaker(Loudspeaker.Speak speak) {
        // The field is assigned before the dirty bit is set, so a pass started by requestRebind
        // reads the new value.
        this.speak = speak;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Notifies property listeners registered on this binding that BR.speak changed.
        notifyPropertyChanged(BR.speak);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared together under the lock. A setSpeaker call made during the
        // pass leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String avatarUrl = null;
        User who = null;
        String name = null;
        CharSequence title = null;
        CharSequence what = null;
        Loudspeaker.Speak speak = this.speak;
        // Mask 3 is setSpeaker's bit 1 or invalidateAll's bit 2. If speak is null, or its getWho()
        // is null, the matching locals stay null. The views below then receive null, replacing
        // whatever an earlier item put there.
        if ((3 & dirtyFlags) != 0) {
            if (speak != null) {
                title = speak.getTitle();
                who = speak.getWho();
                what = speak.getWhat();
            }
            if (who != null) {
                name = who.getName();
                avatarUrl = who.getAvatarUrl();
            }
        }
        // Views are written only when a bit in mask 3 was set. A pass with no such bit leaves them
        // as they are.
        if ((3 & dirtyFlags) != 0) {
            // When there is no user, the avatar loader is called with a null URL.
            BindingAdaptersKt.loadImageWithPlaceholder(avatarView, avatarUrl, true, null);
            TextViewBindingAdapter.setText(nameText, name);
            TextViewBindingAdapter.setText(titleText, title);
            TextViewBindingAdapter.setText(whatText, what);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
