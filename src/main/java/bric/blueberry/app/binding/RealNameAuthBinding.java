/*
 * Wires a form screen with no bound variables. It maps eleven views from the inflated hierarchy
 * and passes ten of them to the RealUserBinding constructor. onFieldChange rejects every change
 * and executeBindings only clears the dirty flag, so a rebind pass touches no view. The flag only
 * records whether a pass is still pending.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.LabelLayout;

public class RealNameAuthBinding extends RealUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Each id maps to its slot in the array returned by mapBindings. Slot 0 is the root, so
        // the ids take slots 1 to 10 and the array needs 11 entries.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.titleBar, 1);
        VIEWS_WITH_IDS.put(R.id.commit, 2);
        VIEWS_WITH_IDS.put(R.id.realname, 3);
        VIEWS_WITH_IDS.put(R.id.id_card, 4);
        VIEWS_WITH_IDS.put(R.id.phone, 5);
        VIEWS_WITH_IDS.put(R.id.code, 6);
        VIEWS_WITH_IDS.put(R.id.send_code, 7);
        VIEWS_WITH_IDS.put(R.id.cards_panel, 8);
        VIEWS_WITH_IDS.put(R.id.card1, 9);
        VIEWS_WITH_IDS.put(R.id.card2, 10);
    }
    /**
     * The value -1 sets every bit, so hasPendingBindings reports true until the first pass clears
     * it.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public RealNameAuthBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // INCLUDES is null because this layout embeds no other binding layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));
    }
    private RealNameAuthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, which is consistent
        // with onFieldChange returning false.
        super(bindingComponent, root, 0
    , (ImageView) bindings[9]
    , (ImageView) bindings[10]
    , (LinearLayout) bindings[8]
    , (LabelLayout) bindings[6]
    , (Button) bindings[2]
    , (LabelLayout) bindings[4]
    , (LabelLayout) bindings[5]
    , (LabelLayout) bindings[3]
    , (Button) bindings[7]
    , (Toolbar) bindings[1]
    );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass. Before it runs, the flag already reads as pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit used here; any nonzero value means a pass is pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass just marks itself done under the same lock that
            // hasPendingBindings reads.
            dirtyFlags = 0;
        }
    }
}
