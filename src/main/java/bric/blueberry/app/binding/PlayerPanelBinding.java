/*
 * Binds the player panel layout, a FrameLayout root holding a player view, cover and header views,
 * and two included inc_v_info_action sections. The superclass exposes these sections as the child
 * bindings controlBar and toolbarBar. Static tables tell mapBindings where each of the 19 views
 * sits. mDirtyFlags collects changes from two watched child bindings (bits 0x1 and 0x2) and the
 * full invalidation (0x10). executeBindings passes the two CallEntryState slots to the children,
 * then runs the children's own bindings. Invalidation, pending checks and the lifecycle owner are
 * all forwarded to both children.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.ui.lives.bucky.CallEntryState;
import bric.blueberry.live.widgets.CenterBoxLayout;
import bric.blueberry.live.widgets.MaskImageView;

import com.google.android.exoplayer2.ui.PlayerView;

public class PlayerPanelBinding extends LivePlayerBinding
{
    /**
     * 19 is the total number of binding slots, matching the count passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(19);

    private static final SparseIntArray sViewsWithIds;

    static
    {
        // The view at index 1 includes inc_v_info_action twice. The two child bindings are stored
        // at indexes 2 and 3 of the bindings array.
        sIncludes.setIncludes(1, new String[]{"inc_v_info_action", "inc_v_info_action"}, new int[]{2, 3},
                              new int[]{R.layout.inc_v_info_action, R.layout.inc_v_info_action});

        // These views have ids but no binding expressions, so they are found by id and stored at
        // the given index. Each index must stay unique and below 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_panel, 4);
        sViewsWithIds.put(R.id.playerView, 5);
        sViewsWithIds.put(R.id.video_mask, 6);
        sViewsWithIds.put(R.id.big_cover, 7);
        sViewsWithIds.put(R.id.back_button, 8);
        sViewsWithIds.put(R.id.avatar, 9);
        sViewsWithIds.put(R.id.name, 10);
        sViewsWithIds.put(R.id.desc, 11);
        sViewsWithIds.put(R.id.relation, 12);
        sViewsWithIds.put(R.id.more, 13);
        sViewsWithIds.put(R.id.cover_place, 14);
        sViewsWithIds.put(R.id.empty_cover, 15);
        sViewsWithIds.put(R.id.tip_no_online, 16);
        sViewsWithIds.put(R.id.title, 17);
        sViewsWithIds.put(R.id.im, 18);
    }


    // views
    @NonNull
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public PlayerPanelBinding(@NonNull DataBindingComponent indexes, @NonNull View root)
    {
        // mapBindings fills one array of 19 entries, holding plain views and included bindings
        // alike. The private constructor then casts each entry by index.
        this(indexes, root, mapBindings(indexes, root, 19, sIncludes, sViewsWithIds));
    }

    private PlayerPanelBinding(DataBindingComponent indexes, View root, Object[] bindings)
    {
        // localFieldCount 2 reserves observer slots 0 and 1, which onFieldChange handles. A wrong
        // index throws ClassCastException when the types differ, and silently misplaces a view
        // when they match.
        super(indexes, root, 2, (LinearLayout) bindings[1], (ImageView) bindings[9],
              (ImageButton) bindings[8], (MaskImageView) bindings[7], (ExhibitItemBinding2) bindings[2],
              (ExhibitItemBinding2) bindings[3], (ImageView) bindings[14], (TextView) bindings[11],
              (TextView) bindings[15], (CenterBoxLayout) bindings[18], (ImageButton) bindings[13],
              (TextView) bindings[10], (FrameLayout) bindings[4], (PlayerView) bindings[5],
              (ImageButton) bindings[12], (TextView) bindings[16], (TextView) bindings[17],
              (View) bindings[6]);
        this.root.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the data binding marker tag now that the root has been mapped.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 0x10 is the full-invalidation bit. Both child checks in executeBindings include it,
            // so after this call both children get setItem.
            mDirtyFlags = 0x10L;
        }
        // The children are invalidated too, because this binding's flags do not cover the
        // children's own views.
        controlBar.invalidateAll();
        toolbarBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        // Pending work in either child counts as pending for the panel, even when no bits are set
        // here.
        if (controlBar.hasPendingBindings())
        {
            return true;
        }
        if (toolbarBar.hasPendingBindings())
        {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Slot 0 carries item-info changes and slot 1 item-state changes, each from an
        // ExhibitItemBinding2 the runtime watches. Other slots are ignored.
        switch (localFieldId)
        {
        case 0:
            return onChangeItemInfo((ExhibitItemBinding2) object, fieldId);
        case 1:
            return onChangeItemState((ExhibitItemBinding2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemInfo(ExhibitItemBinding2 ExhibitItemBinding2, int fieldId)
    {
        // Only a change to the child's viewModel property marks this binding dirty. Returning true
        // tells the runtime to schedule a rebind, and any other property is ignored.
        if (fieldId == BR.viewModel)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemState(ExhibitItemBinding2 ExhibitItemBinding2, int fieldId)
    {
        // Same rule as onChangeItemInfo, but it sets bit 0x2 for the state slot.
        if (fieldId == BR.viewModel)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, so any LiveData they observe follows the panel's
        // lifecycle.
        this.controlBar.setLifecycleOwner(lifecycleOwner);
        this.toolbarBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both slots are read once so this pass uses one consistent pair.
        final CallEntryState toolbarState = mSlotA;
        final CallEntryState controlState = mSlotZ;

        // 0x18 covers bit 0x8 and the full-invalidation bit 0x10. Flags of 0x1 alone, from an
        // item-info change, match neither 0x18 nor 0x14, so no setItem runs, but the children
        // still execute below.
        if ((dirtyFlags & 0x18L) != 0)
        {
            this.controlBar.setItem(controlState);
        }
        if ((dirtyFlags & 0x14L) != 0)
        {
            this.toolbarBar.setItem(toolbarState);
        }
        // The children run after their items are set, so they see the new values in this same
        // pass.
        executeBindingsOn(controlBar);
        executeBindingsOn(toolbarBar);
    }
}
