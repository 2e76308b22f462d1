/*
 * Binds a user summary panel to a HoneyViewModel. The title text follows the view model's title
 * LiveData. The relation panel is hidden unless a relation value and a point range list are both
 * present and the view model reports following. Three LiveData are registered as observable fields
 * 0 (title), 1 (point ranges) and 2 (relation); their changes set dirty bits 0x1, 0x2 and 0x4,
 * while setUserSummary sets 0x8 and invalidateAll sets 0x10. executeBindings groups these bits
 * into a title mask and a relation panel mask, and adds bits 0x20 to 0x100 during the pass to
 * decide which further values it must read.
 */
package bric.blueberry.app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.model.HoneyInfo;
import bric.blueberry.live.model.PointRange;
import bric.blueberry.live.ui.user.sum.HoneyViewModel;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

import java.util.List;

public class UserSummaryBinding extends LayoutImBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // These views are found by id. Only relationPanel and titleText, which sit in slots 1 and
        // 2, take part in expressions.
        viewIdMap.put(R.id.top_barrier, 3);
        viewIdMap.put(R.id.list, 4);
        viewIdMap.put(R.id.honey_level_tag, 5);
        viewIdMap.put(R.id.relation_panel, 6);
        viewIdMap.put(R.id.follow, 7);
        viewIdMap.put(R.id.close, 8);
        viewIdMap.put(R.id.say_hello, 9);
        viewIdMap.put(R.id.input_panel, 10);
        viewIdMap.put(R.id.msg_input, 11);
        viewIdMap.put(R.id.send, 12);
        viewIdMap.put(R.id.other_action_panel, 13);
        viewIdMap.put(R.id.gift, 14);
        viewIdMap.put(R.id.pic, 15);
        viewIdMap.put(R.id.voice, 16);
        viewIdMap.put(R.id.video, 17);
        viewIdMap.put(R.id.id_card, 18);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags;

    public UserSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // There are 19 slots: the root at 0, the two bound views at 1 and 2, and the id-mapped
        // views at 3 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includedLayouts, viewIdMap));
    }

    private UserSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 3 observable fields, matching the three LiveData slots handled in onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.ImageButton) bindings[8]
                , (android.widget.Button) bindings[7]
                , (bric.blueberry.live.widgets.CenterBoxLayout) bindings[14]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (bric.blueberry.live.widgets.CenterBoxLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.EditText) bindings[11]
                , (android.widget.LinearLayout) bindings[13]
                , (bric.blueberry.live.widgets.CenterBoxLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.Button) bindings[12]
                , (androidx.constraintlayout.widget.Barrier) bindings[3]
                , (bric.blueberry.live.widgets.CenterBoxLayout) bindings[17]
                , (bric.blueberry.live.widgets.CenterBoxLayout) bindings[16]
        );
        dirtyFlags = -1L;
        relationPanel.setTag(null);
        titleText.setTag(null);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Handles the relation LiveData, field 2. A whole-value change (BR._all) sets 0x4, which falls
     * in the relation panel mask 0x1e; other ids return false.
     */
    private boolean onChangeRelationLiveData(androidx.lifecycle.MutableLiveData<HoneyInfo> RelationLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setUserSummary(bric.blueberry.live.ui.user.sum.HoneyViewModel honeyViewModel) {
        // Replacing the view model sets 0x8, which is in both masks. The next pass therefore
        // re-reads and re-registers the title and relation LiveData, and the point range LiveData
        // when a relation exists.
        this.honeyViewModel = honeyViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.userSummary);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        HoneyViewModel userSummary = this.honeyViewModel;
        CharSequence titleLiveData = null;
        LiveData<CharSequence> userSummaryTitleData = null;
        LiveData<List<PointRange>> userSummaryPointRangeData = null;
        LiveData<HoneyInfo> userSummaryRelationData = null;
        HoneyInfo relationValue = null;
        List<PointRange> pointRanges = null;
        boolean relationIsNull = false;
        boolean relationOrListIsNull = false;
        boolean isNotFollowing = false;
        boolean relationPanelHidden = false;
        // 0x1f covers every bit set from outside the pass. With none of them set, nothing is read
        // and the masked writes below are skipped.
        if ((0x1f & dirtyFlags) != 0) {

            // The title mask is 0x19 = 0x1 (title LiveData) | 0x8 (view model) | 0x10
            // (invalidateAll). The registration is refreshed each time, so a new view model's
            // title LiveData takes over field 0.
            if ((dirtyFlags & 0x19) != 0) {
                if (userSummary != null) {
                    userSummaryTitleData = userSummary.getTitleData();
                }
                updateLiveDataRegistration(0, userSummaryTitleData);
                if (userSummaryTitleData != null) {
                    titleLiveData = userSummaryTitleData.getValue();
                }
            }
            // The relation mask is 0x1e = 0x2 | 0x4 | 0x8 | 0x10. A change to the point ranges,
            // the relation or the view model, or a full invalidation, re-evaluates the panel.
            if ((dirtyFlags & 0x1e) != 0) {
                if (userSummary != null) {
                    userSummaryRelationData = userSummary.getRelationData();
                }
                updateLiveDataRegistration(2, userSummaryRelationData);
                if (userSummaryRelationData != null) {
                    relationValue = userSummaryRelationData.getValue();
                }
                // A null view model or a null relation LiveData also leaves relationValue null, so
                // it counts as no relation.
                relationIsNull = relationValue == null;
                // 0x40 / 0x20 mark whether the point range list still has to be checked
                if ((dirtyFlags & 0x1e) != 0) {
                    if (relationIsNull) {
                        dirtyFlags |= 0x40;
                    } else {
                        dirtyFlags |= 0x20;
                    }
                }
            }
        }
        // The point ranges are read and registered as field 1 only when a relation exists (0x20).
        // With no relation the list is not looked at, since the panel ends up hidden anyway.
        if ((dirtyFlags & 0x20) != 0) {
            if (userSummary != null) {
                userSummaryPointRangeData = userSummary.getPointRangeData();
            }
            updateLiveDataRegistration(1, userSummaryPointRangeData);
            if (userSummaryPointRangeData != null) {
                pointRanges = userSummaryPointRangeData.getValue();
            }
            // At this point relationOrListIsNull reflects only the list. The missing-relation case
            // is folded in just below.
            relationOrListIsNull = pointRanges == null;
        }
        if ((dirtyFlags & 0x1e) != 0) {

            // Example: a null relation sets 0x40 and skips the list, and the flag becomes true
            // here, so isFollowing is not queried and the panel is hidden.
            if (relationIsNull) {
                relationOrListIsNull = true;
            }
            // 0x100 / 0x80 mark whether the following state still has to be checked
            if ((dirtyFlags & 0x1e) != 0) {
                if (relationOrListIsNull) {
                    dirtyFlags |= 0x100;
                } else {
                    dirtyFlags |= 0x80;
                }
            }
        } else {
            // With no relation-mask bit set, for example when only the title changed (0x1), the
            // panel flags stay false and the panel is not written.
            relationOrListIsNull = false;
        }
        if ((dirtyFlags & 0x80) != 0) {
            // isFollowing is asked only when both the relation and the list are present (0x80). A
            // null view model counts as not following.
            isNotFollowing = !(userSummary != null ? userSummary.isFollowing() : false);
        }
        if ((dirtyFlags & 0x1e) != 0) {
            // Example: a relation and a list present with isFollowing true give false, so the
            // panel is shown. A missing value, or isFollowing false, gives true.
            relationPanelHidden = relationOrListIsNull ? true : isNotFollowing;
        }
        if ((dirtyFlags & 0x1e) != 0) {
            // setHidden runs on every pass that has a relation-mask bit. That includes the first
            // pass after construction, when invalidateAll's 0x10 is set.
            BindingAdaptersKt.setHidden(relationPanel, relationPanelHidden);
        }
        if ((dirtyFlags & 0x19) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleLiveData);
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
            // 0x10 falls in both masks, so a full invalidation re-evaluates the title and the
            // relation panel without needing the view model bit.
            dirtyFlags = 0x10;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each cast relies on its id being registered only with the LiveData type that
        // executeBindings passes for that id.
        switch (localFieldId) {
            case 0:
                return onChangeTitleLiveData((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 1:
                return onChangeListLiveData((androidx.lifecycle.MutableLiveData<java.util.List<bric.blueberry.live.model.PointRange>>) object, fieldId);
            case 2:
                return onChangeRelationLiveData((androidx.lifecycle.MutableLiveData<bric.blueberry.live.model.HoneyInfo>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleLiveData(androidx.lifecycle.LiveData<java.lang.CharSequence> TitleLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeListLiveData(androidx.lifecycle.MutableLiveData<java.util.List<bric.blueberry.live.model.PointRange>> ListLiveData, int fieldId) {
        // A point range change sets 0x2, which acts only through the relation mask. The list is
        // re-read only if a relation is present during that pass.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
}
