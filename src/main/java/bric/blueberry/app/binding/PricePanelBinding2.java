/*
 * Maps a price settings layout, rooted at a LinearLayout, into the parent type's fields: a
 * toolbar, an OK button, a permission text, a title, a cover image, audio and video price panels,
 * and a tag cloud. Thirteen views are located by id into slots 1 to 13 and passed to the parent
 * constructor in its parameter order. No variables are bound, so each rebind only clears the
 * pending flag.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.TagCloudLayout;

public class PricePanelBinding2 extends VideoPriceBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.ok, 2);
        // Slot numbers here must match the indices cast in the private constructor; a renumbered
        // entry would hand the wrong view to a typed parameter.
        sViewsWithIds.put(R.id.no_perm, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.hint_cover, 5);
        sViewsWithIds.put(R.id.cover, 6);
        sViewsWithIds.put(R.id.price_panel, 7);
        sViewsWithIds.put(R.id.hint_audio, 8);
        sViewsWithIds.put(R.id.a_price_panel, 9);
        sViewsWithIds.put(R.id.hint_video, 10);
        sViewsWithIds.put(R.id.v_price_panel, 11);
        sViewsWithIds.put(R.id.hint_tag, 12);
        sViewsWithIds.put(R.id.tags, 13);
    }

    public PricePanelBinding2(DataBindingComponent bindingComponent, View view) {
        // Fourteen slots: the root at 0 plus the thirteen ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private PricePanelBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The order follows the parent's parameters. For example, slot 9 (a_price_panel) goes
        // first and slot 11 (v_price_panel) goes last.
        super(bindingComponent, view, 0, (LinearLayout) bindings[9], (ImageView) bindings[6], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[12], (TextView) bindings[10], (TextView) bindings[3], (Button) bindings[2], (LinearLayout) bindings[7], (TagCloudLayout) bindings[13], (TextView) bindings[4], (Toolbar) bindings[1], (LinearLayout) bindings[11]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit is the only flag this layout uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
