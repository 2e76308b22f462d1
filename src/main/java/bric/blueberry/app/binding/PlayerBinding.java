/*
 * Binds a video item layout to ExhibitDetailVideoBinding: a FrameLayout root holding a player
 * view, cover and pause images, two background views and an included layout_exhibit_widget whose
 * binding sits in slot 1. It keeps a nested binding, galleryView, in step with itself by
 * forwarding invalidation, pending checks, the lifecycle owner and execution to it. Two local
 * field slots exist: 0 for the Exhibit model and 1 for the included binding, each setting its own
 * dirty bit on change.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.model.Exhibit;

import com.google.android.exoplayer2.ui.PlayerView;

public class PlayerBinding extends ExhibitDetailVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares one included layout_exhibit_widget inside the root at slot 0, whose binding
        // mapBindings stores at slot 1; the array has seven slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_exhibit_widget"}
                , new int[]{1}
                , new int[]{R.layout.layout_exhibit_widget});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playerView, 2);
        sViewsWithIds.put(R.id.coverImage, 3);
        sViewsWithIds.put(R.id.pauseImage, 4);
        sViewsWithIds.put(R.id.bg_view, 5);
        sViewsWithIds.put(R.id.bg_view2, 6);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;

    private long mDirtyFlags = -1L;

    public PlayerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PlayerBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // A local field count of 2 reserves observable slots 0 and 1, which onFieldChange
        // dispatches on.
        super(bindingComponent, root, 2
                // bg_view
                , (View) bindings[5]
                // bg_view2
                , (View) bindings[6]
                // coverImage
                , (ImageView) bindings[3]
                // included layout_exhibit_widget
                , (LiveUserCardBinding) bindings[1]
                // pauseImage
                , (ImageView) bindings[4]
                // playerView
                , (PlayerView) bindings[2]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0b10000 is the full-invalidate bit; 0b1 and 0b10 come from onChangeModel and
            // onChangeIncludedModel.
            mDirtyFlags = 0b10000L;
        }
        // Invalidating the nested binding as well makes its views rebind together with this
        // layout.
        galleryView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings still waiting in galleryView also count as pending here.
        if (galleryView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((Exhibit) object, fieldId);
            case 1:
                return onChangeIncludedModel((LiveUserCardBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all sets bit 0b1 and requests a rebind; changes to single properties are ignored.
     */
    private boolean onChangeModel(Exhibit exhibit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludedModel(LiveUserCardBinding includedModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0b10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that galleryView observes any LiveData with the same lifecycle as this
        // binding.
        galleryView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setModel(@Nullable Exhibit model) {
        this.model = model;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs galleryView's pending bindings now, in this same pass, rather than leaving them for
        // its own later frame.
        ViewDataBinding.executeBindingsOn(galleryView);
    }
}
