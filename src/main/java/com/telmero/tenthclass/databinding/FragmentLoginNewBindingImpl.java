/*
 * Implements the new-login binding with the same dirty-bit scheme as the login binding:
 * setViewModel sets 0x4 and requests a rebind, a change to the observed state LiveData sets 0x1,
 * and invalidateAll sets 0x8. executeBindings turns a LOADING state into the loading flag for the
 * Gmail and Facebook login buttons. On passes carrying 0x8 it also adds a non-empty rule to
 * spCode.
 */
package com.telmero.tenthclass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmero.tenthclass.BR;
import com.telmero.tenthclass.R;

public class FragmentLoginNewBindingImpl extends FragmentLoginNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 11 of the bindings array receive these id-mapped views; slots 0 to 3 hold the
        // root, spCode, fbLogin and btnGmailLogin.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.card_view1, 5);
        sViewsWithIds.put(R.id.code, 6);
        sViewsWithIds.put(R.id.phone, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.btn_login_new, 9);
        sViewsWithIds.put(R.id.btn_fb, 10);
        sViewsWithIds.put(R.id.txt_sign_up, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLoginNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the bindings array size, covering slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentLoginNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts depend on the slot numbers above, for example btnFb from slot 10 and spCode
        // from slot 1; the 1 is the count of observed fields.
        super(bindingComponent, root, 1
            , (com.facebook.login.widget.LoginButton) bindings[10]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.AutoCompleteTextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        // Only the four views that carry expressions, the root included, have their tags cleared.
        this.btnGmailLogin.setTag(null);
        this.fbLogin.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8, which satisfies both the 0xd and the 0x8 checks, so
                // the next pass is complete.
                mDirtyFlags = 0x8L;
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
        if (BR.onViewClick == variableId) {
            setOnViewClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.telmero.tenthclass.fragments.accountnew.AccountNewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnViewClick(@Nullable android.view.View.OnClickListener OnViewClick) {
        // Only stores the listener: it sets no dirty bit, calls no notifyPropertyChanged and
        // requests no rebind, and executeBindings does not read it.
        this.mOnViewClick = OnViewClick;
    }
    public void setViewModel(@Nullable com.telmero.tenthclass.fragments.accountnew.AccountNewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies inside the 0xd mask, so the next pass re-reads the state but does not
            // repeat the 0x8-only rule on spCode.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the state LiveData registered in executeBindings.
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.telmero.tenthclass.KotlinClasses.RequestState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.telmero.tenthclass.KotlinClasses.RequestState> ViewModelState, int fieldId) {
        // A whole-value change sets 0x1 and returns true, so a rebind is scheduled; other field
        // ids are ignored.
        if (fieldId == BR._all) {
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
        // Swaps the flags to zero under the lock, so bits set during this pass wait for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.telmero.tenthclass.KotlinClasses.RequestState> viewModelState = null;
        java.lang.String viewModelGetStateLoadingFbLoginAndroidStringLabel_fb_login = null;
        com.telmero.tenthclass.KotlinClasses.RequestState viewModelStateGetValue = null;
        com.telmero.tenthclass.fragments.accountnew.AccountNewViewModel viewModel = mViewModel;
        boolean viewModelGetStateLoading = false;
        java.lang.String viewModelGetStateLoadingBtnGmailLoginAndroidStringLabel_gmail_login = null;

        // 0xd covers 0x1, 0x4 and 0x8; loading is true only when the LiveData's current value is
        // LOADING, and a null view model, LiveData or value leaves it false.
        if ((dirtyFlags & 0xdL) != 0) {



                    // read viewModel != null ? viewModel.getState() : null
                    viewModelState = ((viewModel != null) ? viewModel.getState() : null);


                    // Points observation at the current view model's LiveData, or clears it when
                    // that is null.
                    updateLiveDataRegistration(0, viewModelState);


                    // read viewModel.state
                    viewModelStateGetValue = ((viewModelState != null) ? viewModelState.getValue() : null);


                    // read com.telmero.tenthclass.KotlinClasses.RequestState.LOADING
                    viewModelGetStateLoading = (viewModelStateGetValue) == (com.telmero.tenthclass.KotlinClasses.RequestState.LOADING);
        }
        // Uses the same mask as above, so the loading flags and labels are pushed whenever the
        // state was re-read.
        if ((dirtyFlags & 0xdL) != 0) {

            viewModelGetStateLoadingBtnGmailLoginAndroidStringLabel_gmail_login = this.btnGmailLogin.getResources().getString(R.string.label_gmail_login);
            viewModelGetStateLoadingFbLoginAndroidStringLabel_fb_login = this.fbLogin.getResources().getString(R.string.label_fb_login);
            com.telmero.tenthclass.utils.BindingAdaptersKt.setLoading(this.btnGmailLogin, viewModelGetStateLoading, viewModelGetStateLoadingBtnGmailLoginAndroidStringLabel_gmail_login);
            com.telmero.tenthclass.utils.BindingAdaptersKt.setLoading(this.fbLogin, viewModelGetStateLoading, viewModelGetStateLoadingFbLoginAndroidStringLabel_fb_login);
        }
        // Runs after the loading block; spCode's non-empty rule is attached only on passes
        // carrying 0x8.
        if ((dirtyFlags & 0x8L) != 0) {

            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.spCode, true, (java.lang.String) null, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): onViewClick
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
