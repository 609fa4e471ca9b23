/*
 * Concrete binding for fragment_user_bar that shows a UserInfoVM's nickname in the title and loads
 * its avatar value into the round image. Setters and LiveData observers mark bits in mDirtyFlags
 * and request a rebind. executeBindings then re-reads and applies only the parts whose bits are
 * set, so a nickname change does not reload the image.
 */
package lorritro.module.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import lorritro.library.common.glide.ImageLoader;
import lorritro.library.common.widget.imageview.CircleImageView;
import lorritro.module.user.BR;
import lorritro.module.user.R;
import lorritro.module.user.viewmodel.UserInfoVM;

public class FragmentUserBarBindingImpl extends FragmentUserBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root ConstraintLayout from binding slot 0; its marker tag is cleared in the constructor.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    // bits 0x1, 0x2: live data fields, 0x4: view model, 0x8: invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The arrow has no binding expression, so it is located by id into slot 3; unlike the
        // title and avatar views, its tag is not cleared.
        sViewsWithIds.put(R.id.arrow, 3);
    }

    public FragmentUserBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: 0 root, 1 avatar, 2 title, 3 arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentUserBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the LiveData slot count: slot 0 holds the avatar LiveData and slot 1 the nickname
        // LiveData.
        super(bindingComponent, root, 2
                , (TextView) bindings[2]
                , (CircleImageView) bindings[1]
                , (ImageView) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.avatarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 rather than OR-ing is enough, because both binding masks (0xd and 0xe)
            // include 0x8; the constructor's call replaces the initial all-ones value.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((UserInfoVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x4 is in both binding masks, so both LiveData are re-read and their observers moved to the
     * new model; a null model leaves both values null.
     */
    @Override
    public void setViewModel(@Nullable UserInfoVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Slot ids match those passed to updateLiveDataRegistration; an unknown slot returns false and
     * schedules no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onField0Changed((LiveData<String>) object, fieldId);
            case 1 :
                return onField1Changed((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all change marks avatar bit 0x1 and asks for a rebind; other ids return false.
     */
    private boolean onField0Changed(LiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onField1Changed(MutableLiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the mask under the lock lets a change arriving mid-pass set a new
        // bit for a later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserInfoVM viewModel = mViewModel;
        String viewModelAvatarValue = null;
        String viewModelNicknameValue = null;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x8 | 0x4 | 0x1. A nickname update sets only 0x2: 0x2 & 0xd is 0, so the
            // avatar is neither re-read nor reloaded, while 0x2 & 0xe is nonzero, so the title is
            // updated.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<String> viewModelAvatar = viewModel != null ? viewModel.getAvatar() : null;
                updateLiveDataRegistration(0, viewModelAvatar);
                if (viewModelAvatar != null) {
                    viewModelAvatarValue = viewModelAvatar.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<String> viewModelNickname = viewModel != null ? viewModel.getNickname() : null;
                updateLiveDataRegistration(1, viewModelNickname);
                if (viewModelNickname != null) {
                    viewModelNicknameValue = viewModelNickname.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // With no view model or a null LiveData, viewModelNicknameValue stays null and is
            // still passed to setText.
            TextViewBindingAdapter.setText(this.titleView, viewModelNicknameValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // ImageLoader gets the avatar value, null, and the default_avatar drawable, which is
            // resolved again from the avatar view's context on each avatar rebind.
            ImageLoader.loadImage(this.avatarView, viewModelAvatarValue, null,
                    AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.default_avatar));
        }
    }
}
