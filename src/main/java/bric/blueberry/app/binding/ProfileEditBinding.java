/*
 * Binds a profile edit form to a `UserPropertyViewModel`. Eight String LiveData fields each feed
 * one view: the avatar goes through an image loader with a default avatar drawable, and the other
 * seven go through `setLabelContent` into label layouts. Each LiveData has local field id 0–7 and
 * dirty bit 1 shifted by that id. Bit 256 marks a new view model and 512 a full invalidation.
 * Setters and `onFieldChange` only set bits and request a rebind; `executeBindings` copies and
 * clears the flags, re-fetches and re-registers only the LiveData whose mask matches, and then
 * updates only those views.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.ui2.LiveViewsKt;
import bric.blueberry.live.ui.user.UserPropertyViewModel;
import bric.blueberry.live.widgets.LabelLayout;
import bric.blueberry.live.widgets.TagCloudLayout;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class ProfileEditBinding extends UserPropertyBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bits: 1 nickname, 2 signature, 4 city, 8 birthday, 16 job, 32 avatar, 64 hobby, 128 intro,
     * 256 view model, 512 full invalidation.
     */
    private long mDirtyFlags;

    public ProfileEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 view slots are collected from the layout; the private constructor casts them by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private boolean onChangeBirthday(MutableLiveData<String> Birthday, int fieldId) {
        // Every `onChange*` handler records only whole-value LiveData notifications (`BR._all`)
        // and reports other property ids as unhandled.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 8 is picked up by mask 776 in `executeBindings`, which refreshes `labelEight`
            // alone.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeHobby(MutableLiveData<String> Hobby, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeIntro(MutableLiveData<String> Intro, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeJob(MutableLiveData<String> Job, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeNickname(MutableLiveData<String> Nickname, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable UserPropertyViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 256 is part of every field mask, so a new view model re-fetches and re-registers
            // all eight LiveData.
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(BR.propertyViewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 alone suffices, since each field mask from 769 to 896 contains it; for example
            // 769 = 512 | 256 | 1.
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    private boolean onChangeCity(MutableLiveData<String> City, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String Nickname;
        String Signature;
        String City;
        String Birthday;
        String Job;
        String Avatar;
        boolean ownerAvatarAndroidStringEmptyOwnerAvatar;
        String Hobby;
        String Intro;
        String ownerAvatarAndroidStringEmptyOwnerAvatarString2;
        LiveData liveData;
        LiveData liveData2;
        LiveData liveData3;
        LiveData liveData4;
        LiveData liveData5;
        LiveData liveData6;
        LiveData liveData7;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are cleared in the same locked step as the copy, so updates arriving mid-pass
            // set new bits and cause another pass.
            this.mDirtyFlags = 0;
        }
        UserPropertyViewModel viewModel = this.viewModel;
        // bits 0-7 follow the view model's LiveData fields, bit 8 the view model itself
        if ((1023 & dirtyFlags) != 0) {
            // 769 = full (512) | view model (256) | nickname (1). Each block below follows the
            // same pattern with its own bit: 770 signature, 772 city, 776 birthday, 784 job, 800
            // avatar, 832 hobby, 896 intro.
            if ((dirtyFlags & 769) != 0) {
                if (viewModel != null) {
                    liveData5 = viewModel.getNickname();
                } else {
                    liveData5 = null;
                }
                // The registration id must equal the `case` label in `onFieldChange` (0 for
                // nickname). Passing null stops observing a previous view model's LiveData.
                updateLiveDataRegistration(0, liveData5);
                if (liveData5 != null) {
                    Nickname = (String) liveData5.getValue();
                } else {
                    Nickname = null;
                }
            } else {
                Nickname = null;
            }
            if ((dirtyFlags & 770) != 0) {
                if (viewModel != null) {
                    liveData4 = viewModel.getSignature();
                } else {
                    liveData4 = null;
                }
                updateLiveDataRegistration(1, liveData4);
                if (liveData4 != null) {
                    Signature = (String) liveData4.getValue();
                } else {
                    Signature = null;
                }
            } else {
                Signature = null;
            }
            if ((dirtyFlags & 772) != 0) {
                if (viewModel != null) {
                    liveData3 = viewModel.getCity();
                } else {
                    liveData3 = null;
                }
                updateLiveDataRegistration(2, liveData3);
                if (liveData3 != null) {
                    City = (String) liveData3.getValue();
                } else {
                    City = null;
                }
            } else {
                City = null;
            }
            if ((dirtyFlags & 776) != 0) {
                if (viewModel != null) {
                    liveData2 = viewModel.getBirthday();
                } else {
                    liveData2 = null;
                }
                updateLiveDataRegistration(3, liveData2);
                if (liveData2 != null) {
                    Birthday = (String) liveData2.getValue();
                } else {
                    Birthday = null;
                }
            } else {
                Birthday = null;
            }
            if ((dirtyFlags & 784) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.getJob();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    Job = (String) liveData.getValue();
                } else {
                    Job = null;
                }
            } else {
                Job = null;
            }
            if ((dirtyFlags & 800) != 0) {
                if (viewModel != null) {
                    liveData7 = viewModel.getAvatar();
                } else {
                    liveData7 = null;
                }
                updateLiveDataRegistration(5, liveData7);
                if (liveData7 != null) {
                    Avatar = (String) liveData7.getValue();
                } else {
                    Avatar = null;
                }
                // Records whether the avatar is null so the bound string can fall back to ""
                // further down.
                ownerAvatarAndroidStringEmptyOwnerAvatar = Avatar == null;
                if ((dirtyFlags & 800) != 0) {
                    if (ownerAvatarAndroidStringEmptyOwnerAvatar) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
            } else {
                Avatar = null;
                ownerAvatarAndroidStringEmptyOwnerAvatar = false;
            }
            if ((dirtyFlags & 832) != 0) {
                if (viewModel != null) {
                    liveData6 = viewModel.getHobby();
                } else {
                    liveData6 = null;
                }
                updateLiveDataRegistration(6, liveData6);
                if (liveData6 != null) {
                    Hobby = (String) liveData6.getValue();
                } else {
                    Hobby = null;
                }
            } else {
                Hobby = null;
            }
            if ((dirtyFlags & 896) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.getIntro();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                if (liveData != null) {
                    Intro = (String) liveData.getValue();
                } else {
                    Intro = null;
                }
            } else {
                Intro = null;
            }
        } else {
            // No field mask matched, so every value stays null; this is harmless because each view
            // update below is guarded by the same masks.
            Intro = null;
            Signature = null;
            Nickname = null;
            Hobby = null;
            Avatar = null;
            Job = null;
            City = null;
            Birthday = null;
            ownerAvatarAndroidStringEmptyOwnerAvatar = false;
        }
        // a missing avatar is bound as an empty string
        if ((dirtyFlags & 800) != 0) {
            ownerAvatarAndroidStringEmptyOwnerAvatarString2 = ownerAvatarAndroidStringEmptyOwnerAvatar ? "" : Avatar;
        } else {
            ownerAvatarAndroidStringEmptyOwnerAvatarString2 = null;
        }
        if ((dirtyFlags & 800) != 0) {
            // The loader runs only when avatar, view model or full-invalidation bits are set. It
            // receives the avatar string, `true`, and the `ic_default_avatar_light` drawable.
            BindingAdaptersKt.loadImageWithPlaceholder(this.avatarImage, ownerAvatarAndroidStringEmptyOwnerAvatarString2, Boolean.valueOf(true), ViewDataBinding.getDrawableFromResource(this.avatarImage, R.drawable.ic_default_avatar_light));
        }
        if ((776 & dirtyFlags) != 0) {
            // Example: a birthday update sets only bit 8. Since 8 & 776 is nonzero, `labelEight`
            // is updated; for every other mask here, 8 & mask is 0, so those labels are left as
            // they are.
            LiveViewsKt.setLabelContent(this.labelEight, Birthday);
        }
        if ((832 & dirtyFlags) != 0) {
            LiveViewsKt.setLabelContent(this.labelThree, Hobby);
        }
        if ((896 & dirtyFlags) != 0) {
            LiveViewsKt.setLabelContent(this.labelSeven, Intro);
        }
        if ((784 & dirtyFlags) != 0) {
            LiveViewsKt.setLabelContent(this.labelFour, Job);
        }
        if ((772 & dirtyFlags) != 0) {
            LiveViewsKt.setLabelContent(this.labelSix, City);
        }
        if ((770 & dirtyFlags) != 0) {
            LiveViewsKt.setLabelContent(this.labelNine, Signature);
        }
        if ((dirtyFlags & 769) != 0) {
            LiveViewsKt.setLabelContent(this.labelTwo, Nickname);
        }
    }

    private boolean onChangeSignature(MutableLiveData<String> Signature, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each registered local id to its handler; the ids must match those passed to
        // `updateLiveDataRegistration` in `executeBindings`.
        switch (localFieldId) {
            case 0:
                return onChangeNickname((MutableLiveData) object, fieldId);
            case 1:
                return onChangeSignature((MutableLiveData) object, fieldId);
            case 2:
                return onChangeCity((MutableLiveData) object, fieldId);
            case 3:
                return onChangeBirthday((MutableLiveData) object, fieldId);
            case 4:
                return onChangeJob((MutableLiveData) object, fieldId);
            case 5:
                return onChangeAvatar((MutableLiveData) object, fieldId);
            case 6:
                return onChangeHobby((MutableLiveData) object, fieldId);
            case 7:
                return onChangeIntro((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeAvatar(MutableLiveData<String> Avatar, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 32 drives both the empty-string fallback and the image reload through mask 800.
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private ProfileEditBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // The 8 is the count of observable local fields, one per LiveData. The view slots are
        // passed in the parent constructor's parameter order, not slot order.
        super(bindingComponent, root0, 8, (ImageView) bindings[1], (LabelLayout) bindings[11], (LabelLayout) bindings[4], (RadioButton) bindings[14], (LabelLayout) bindings[7], (LabelLayout) bindings[12], (RadioGroup) bindings[13], (RadioButton) bindings[15], (LabelLayout) bindings[5], (LabelLayout) bindings[17], (TagCloudLayout) bindings[18], (LabelLayout) bindings[2], (Button) bindings[10], (LabelLayout) bindings[8], (TextView) bindings[16], (Toolbar) bindings[9], (LabelLayout) bindings[6], (LabelLayout) bindings[3]);
        // All bits set, so the binding reports pending work until the first pass has run.
        this.mDirtyFlags = -1;
        // Tags are cleared on the avatar image and the seven labels that `executeBindings` writes
        // to, and on the root.
        this.avatarImage.setTag(null);
        this.labelSix.setTag(null);
        this.labelNine.setTag(null);
        this.labelTwo.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        this.labelEight.setTag(null);
        this.labelThree.setTag(null);
        this.labelSeven.setTag(null);
        this.labelFour.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    static {
        // Slots 9 to 18 are reached by id only and receive no bound values.
        sViewsWithIds = new SparseIntArray();
        SparseIntArray viewsWithIds = sViewsWithIds;
        viewsWithIds.put(R.id.titleBar, 9);
        viewsWithIds.put(R.id.save, 10);
        viewsWithIds.put(R.id.avatar_mod, 11);
        viewsWithIds.put(R.id.gander_mod, 12);
        viewsWithIds.put(R.id.gender, 13);
        viewsWithIds.put(R.id.boy, 14);
        viewsWithIds.put(R.id.girl, 15);
        viewsWithIds.put(R.id.social_cate, 16);
        viewsWithIds.put(R.id.interest, 17);
        viewsWithIds.put(R.id.interest_tags, 18);
    }
}
