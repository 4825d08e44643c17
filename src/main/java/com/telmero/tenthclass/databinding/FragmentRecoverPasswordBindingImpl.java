/*
 * Keeps the recover-password layout in step with a LoginViewModel. Setters and LiveData changes
 * set bits in mDirtyFlags under the object's lock and ask for a rebind. executeBindings later
 * takes and clears those bits and runs only the blocks they select. One LiveData, the state, is
 * watched in observer slot 0, and the email field's rule is attached only on a full refresh.
 */
package com.telmero.tenthclass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmero.tenthclass.BR;
import com.telmero.tenthclass.R;

/**
 * Binding for fragment_recover_password: shows viewModel.state as the loading look of the button
 * and attaches the email rule of the email field.
 */
public class FragmentRecoverPasswordBindingImpl extends FragmentRecoverPasswordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 (root), 1 (email) and 2 (button) are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // toolbar and card_view1 have no binding tag, so they are found by id into slots 3 and 4,
        // giving the five slots mapBindings is asked for.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.card_view1, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentRecoverPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRecoverPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed source: slot 0, the view model's state.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.btnRecoverPassword.setTag(null);
        this.email.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass; the all-ones starting flags are replaced by the full-refresh
        // bit alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x4 alone is enough because both blocks in executeBindings
                // test it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.telmero.tenthclass.account.login.LoginViewModel) variable);
        }
        else {
            // An id this layout does not declare leaves the binding untouched and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telmero.tenthclass.account.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 reruns only the state block, so the new view model's state is registered in slot
            // 0, while the email rule is left as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is watched, and only a whole-value change (BR._all) counts; returning true
        // makes the caller schedule a rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a change arriving while bindings run
            // sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telmero.tenthclass.account.login.LoginViewModel viewModel = mViewModel;

        // 0x7 = state + viewModel + full refresh.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData<com.telmero.tenthclass.KotlinClasses.RequestState> viewModelState =
                    (viewModel != null) ? viewModel.getState() : null;
            // A null view model gives a null LiveData, and registering null drops the observer a
            // previous view model's state had.
            updateLiveDataRegistration(0, viewModelState);
            // True only when the current value is LOADING. For example, setViewModel with a
            // LOADING state sets 0x2, and 0x2 & 0x7 is nonzero, so this block runs and gives true.
            // A missing view model or value gives false.
            boolean loading = ((viewModelState != null) ? viewModelState.getValue() : null)
                    == com.telmero.tenthclass.KotlinClasses.RequestState.LOADING;
            com.telmero.tenthclass.utils.BindingAdaptersKt.setLoading(this.btnRecoverPassword, loading,
                    this.btnRecoverPassword.getResources().getString(R.string.label_recover_password));
        }
        // The email rule is attached once per full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingTypeValidation(this.email, "email", (String) null, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
