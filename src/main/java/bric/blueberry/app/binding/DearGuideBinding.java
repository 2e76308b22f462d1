/*
 * Binds a PoliGuideViewModel and a message CharSequence onto a guide layout. setGuideItem and
 * setMessage store a value, set a dirty bit and request a rebind. executeBindings later reads and
 * clears the bits and pushes only the affected values to the views. Bit 0x1 tracks the view model,
 * 0x2 the message and 0x4 a full invalidation, and mDirtyFlags is only touched inside
 * synchronized(this). The two nested listeners forward clicks on skipButton and agreeButton to the
 * view model's disagree and agree methods.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.ui.guide.PoliGuideViewModel;

public class DearGuideBinding extends PoliGuideBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have an id but no binding expression. mapBindings stores R.id.title in slot 4
     * and R.id.dear in slot 5 of the six-slot array, which the constructor hands to the
     * superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.dear, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // listeners
    private GuideCancelClickListener firstClickHandler;
    /**
     * Both handlers are created lazily in executeBindings and then reused. Each rebind re-points
     * them at the current view model instead of allocating new ones.
     */
    private GuideOkClickListener secondClickHandler;
        // long field to indicate which bindings are dirty
    private long mDirtyFlags = -1L;

    public DearGuideBinding(DataBindingComponent bindingComponent, View root){
        // Slot 0 is the root LinearLayout, slots 1 to 3 are the tagged views, and slots 4 and 5
        // come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }
    private DearGuideBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 0 tells the superclass this binding observes no fields, which is why onFieldChange
        // never has anything to handle.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.Button) bindings[3]
                , (android.widget.TextView) bindings[4]
                );
        // mapBindings found these views by their layout tags, and clearing the tags afterwards
        // leaves them free.
        this.skipButton.setTag(null);
        this.messageText.setTag(null);
        this.agreeButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with just the full-invalidation bit, so the first
        // executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the -1 start value before invalidateAll
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks used by executeBindings (0x5 and 0x6), so a full
                // invalidation refreshes the listeners and the text alike.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setMessage(@Nullable CharSequence Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Setting only this bit leaves the click listeners untouched: 0x2 & 0x5 is 0 while 0x2
            // & 0x6 is not, so only messageText is rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    @Override
    public void setGuideItem(@Nullable PoliGuideViewModel GuideItem) {
        this.mGuideItem = GuideItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The view model change is announced under BR.model.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so a setter that runs during this pass
            // sets fresh bits that cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        bric.blueberry.live.ui.guide.PoliGuideViewModel guideItem = mGuideItem;
        java.lang.CharSequence message = mMessage;
        GuideOkClickListener guideOkClickListener = null;
        GuideCancelClickListener guideCancelClickListener = null;

        if ((dirtyFlags & 0x5L) != 0) {


            // With a null view model both local listeners stay null, so both buttons get their
            // click listener cleared below.
            if (guideItem != null) {
                // read guideItem::agree
                if (secondClickHandler == null) {
                    secondClickHandler = new GuideOkClickListener();
                }
                // For a non-null guide setGuide returns the handler itself, so the same instance
                // is reattached on every rebind.
                guideOkClickListener = secondClickHandler.setGuide(guideItem);
                // read guideItem::disagree
                if (firstClickHandler == null) {
                    firstClickHandler = new GuideCancelClickListener();
                }
                guideCancelClickListener = firstClickHandler.setGuide(guideItem);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.skipButton.setOnClickListener(guideCancelClickListener);
            this.agreeButton.setOnClickListener(guideOkClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs for a message change (0x2) or a full invalidation (0x4); a null message is
            // passed to the adapter as is.
            TextViewBindingAdapter.setText(this.messageText, message);
        }
    }
    // Listener Stub Implementations
    public static class GuideCancelClickListener implements View.OnClickListener{
        private PoliGuideViewModel guide;


        /**
         * Returning null for a null value lets the caller attach no listener at all rather than
         * one without a guide.
         */
        public GuideCancelClickListener setGuide(PoliGuideViewModel value) {
            this.guide = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {


            // guide is set before this listener is ever attached, because executeBindings only
            // calls setGuide with a non-null view model.
            guide.disagree(arg0);
        }
    }
    public static class GuideOkClickListener implements View.OnClickListener{
        private PoliGuideViewModel guide;


        public GuideOkClickListener setGuide(PoliGuideViewModel value) {
            this.guide = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {


            // Forwards the clicked view to the view model's agree method.
            guide.agree(arg0);
        }
    }
}
