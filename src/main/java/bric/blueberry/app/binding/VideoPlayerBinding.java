/*
 * Provides a concrete VideoMediaBinding for a video layout. mapBindings collects five views: the
 * root FrameLayout at slot 0, then playerView, video_mask, big_cover and title at slots 1–4. The
 * private constructor passes the four id'd views to the superclass and keeps the root locally. It
 * ends with invalidateAll, so the first executeBindings happens only after every field is
 * assigned.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import bric.blueberry.app.R;

/**
 * Binds the video playerView layout. It has no variables, so its only state is the pending flag.
 */
public class VideoPlayerBinding extends VideoMediaBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the four view ids to slots 1–4; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.playerView, 1);
        sViewsWithIds.put(R.id.video_mask, 2);
        sViewsWithIds.put(R.id.big_cover, 3);
        sViewsWithIds.put(R.id.title, 4);
    }

    private final android.widget.FrameLayout rootLayout;

    /**
     * -1 is nonzero, so the binding reads as pending from the moment it is built.
     */
    private long dirtyFlags = -1;

    public VideoPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // This layout binds no variables, so only the dirty flags are reset.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value suffices, since executeBindings tests no bits.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: big_cover (3) as MaskImageView, playerView (1) as
        // PlayerView, title (4) as TextView, video_mask (2) as View. A mismatched slot throws
        // ClassCastException here.
        super(bindingComponent, root, 0,
                (bric.blueberry.live.widgets.MaskImageView) bindings[3]
                , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[2]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists to report a change.
        return false;
    }
}
