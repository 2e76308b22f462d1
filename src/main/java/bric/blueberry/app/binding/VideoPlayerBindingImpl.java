/*
 * Binds the video player layout as an InfoMediaBinding: the root FrameLayout in slot 0, a player
 * view, a mask view, a cover image and a title. It observes no fields, so its binding pass only
 * clears the dirty flag; the views are filled by whoever holds the binding.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.MaskImageView;

import com.google.android.exoplayer2.ui.PlayerView;

public class VideoPlayerBindingImpl extends InfoMediaBinding {
    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Slots 1 to 4 are found by id, and the constructor casts each slot to a fixed type, so
        // these numbers and the casts must match.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.playerView, 1);
        viewIds.put(R.id.video_mask, 2);
        viewIds.put(R.id.big_cover, 3);
        viewIds.put(R.id.title, 4);
    }

    /**
     * The mask has a single bit, 0x1, meaning a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final FrameLayout container;

    public VideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the observed-field count, so onFieldChange is never given a field.
        super(bindingComponent, root, 0
            , (MaskImageView) bindings[3]
            , (PlayerView) bindings[1]
            , (TextView) bindings[4]
            , (View) bindings[2]
        );
        // The root FrameLayout sits in slot 0 and is kept privately.
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets only bit 0x1, so hasPendingBindings reports true until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0l) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the mask is the whole pass, since there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0l;
        }
    }
}
