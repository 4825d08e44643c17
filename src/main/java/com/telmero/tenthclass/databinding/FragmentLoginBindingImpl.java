/*
 * Implements the login screen binding: setters record which inputs changed as bits in mDirtyFlags
 * and request a rebind, and executeBindings later consumes those bits to update views. It observes
 * the view model's state LiveData as local field 0 and turns a LOADING value into the loading flag
 * for the login and Facebook login buttons. Clicks on three views pass through numbered callbacks
 * into _internalCallbackOnClick, which forwards them to the shared onViewClick listener. Click
 * listeners and validation rules are attached on passes where the invalidate-all bit 0x8 is set.
 */
package com.telmero.tenthclass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmero.tenthclass.BR;
import com.telmero.tenthclass.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding implements com.telmero.tenthclass.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to slots 7 to 9 of the bindings array, so mapBindings can place the
        // toolbar, card and progress bar there; slots 0 to 6 hold the root and the views with
        // expressions.
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.card_view1, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, one slot per indexed view from 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, matching the single LiveData registered as field
        // 0 in executeBindings; the casts rely on the slot numbers fixed above.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.btnLogin.setTag(null);
        this.email.setTag(null);
        this.fbLogin.setTag(null);
        this.forgotPassword.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.password.setTag(null);
        this.txtSignUp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.telmero.tenthclass.generated.callback.OnClickListener(this, 3);
        // Callback ids 1, 2 and 3 select the cases in _internalCallbackOnClick; executeBindings
        // gives id 1 to forgotPassword, id 2 to btnLogin and id 3 to txtSignUp.
        mCallback2 = new com.telmero.tenthclass.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.telmero.tenthclass.generated.callback.OnClickListener(this, 2);
        // Runs last, so the first rebind happens with every listener and view reference in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any other bits; 0x8 alone still passes both
                // the 0x8 and the 0xd tests, so the next pass rebinds everything.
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
        // Any other id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.onViewClick == variableId) {
            setOnViewClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.telmero.tenthclass.account.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnViewClick(@Nullable android.view.View.OnClickListener OnViewClick) {
        this.mOnViewClick = OnViewClick;
        synchronized(this) {
            // 0x2 is outside the 0xd mask, so this bit alone changes no view; the click callbacks
            // read mOnViewClick at the moment a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onViewClick);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telmero.tenthclass.account.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls inside the 0xd mask, so the next pass re-reads the state LiveData and the
            // loading labels but does not repeat the 0x8-only listeners and validation.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the state LiveData registered in executeBindings; any other field id
                // reports no change.
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.telmero.tenthclass.KotlinClasses.RequestState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.telmero.tenthclass.KotlinClasses.RequestState> ViewModelState, int fieldId) {
        // Only a whole-value change counts; it sets 0x1 and returns true, so the base class
        // schedules a rebind.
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
        // Takes and clears the flags under the lock, so changes that arrive during this pass set
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetStateLoadingBtnLoginAndroidStringLabel_login = null;
        androidx.lifecycle.LiveData<com.telmero.tenthclass.KotlinClasses.RequestState> viewModelState = null;
        android.view.View.OnClickListener onViewClick = mOnViewClick;
        com.telmero.tenthclass.KotlinClasses.RequestState viewModelStateGetValue = null;
        boolean viewModelGetStateLoading = false;
        java.lang.String viewModelGetStateLoadingFbLoginAndroidStringLabel_fb_login = null;
        com.telmero.tenthclass.account.login.LoginViewModel viewModel = mViewModel;

        // 0xd is 0x1 | 0x4 | 0x8: a state change, a new view model or a full invalidate. For
        // example, setViewModel leaves 0x4, and 0x4 & 0xd is 4, so this block runs. A null view
        // model, LiveData or value leaves the loading flag false.
        if ((dirtyFlags & 0xdL) != 0) {



                    // read viewModel != null ? viewModel.getState() : null
                    viewModelState = ((viewModel != null) ? viewModel.getState() : null);


                    // Re-registering field 0 moves observation to the current view model's
                    // LiveData; with a null view model it receives null.
                    updateLiveDataRegistration(0, viewModelState);


                    // read viewModel.state
                    viewModelStateGetValue = ((viewModelState != null) ? viewModelState.getValue() : null);


                    // read com.telmero.tenthclass.KotlinClasses.RequestState.LOADING
                    viewModelGetStateLoading = (viewModelStateGetValue) == (com.telmero.tenthclass.KotlinClasses.RequestState.LOADING);
        }
        // Only passes carrying 0x8 wire the click callbacks and attach the email type check and
        // the non-empty password rule; fbLogin gets no listener here.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnLogin.setOnClickListener(mCallback3);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingTypeValidation(this.email, "email", (String) null, false);
            this.forgotPassword.setOnClickListener(mCallback2);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.password, true, (String) null, false);
            this.txtSignUp.setOnClickListener(mCallback4);
        }
        // Labels are fetched from resources on every such pass, so setLoading receives both the
        // loading flag and the text for each button.
        if ((dirtyFlags & 0xdL) != 0) {

            viewModelGetStateLoadingBtnLoginAndroidStringLabel_login = this.btnLogin.getResources().getString(R.string.label_login);
            viewModelGetStateLoadingFbLoginAndroidStringLabel_fb_login = this.fbLogin.getResources().getString(R.string.label_fb_login);
            com.telmero.tenthclass.utils.BindingAdaptersKt.setLoading(this.btnLogin, viewModelGetStateLoading, viewModelGetStateLoadingBtnLoginAndroidStringLabel_login);
            com.telmero.tenthclass.utils.BindingAdaptersKt.setLoading(this.fbLogin, viewModelGetStateLoading, viewModelGetStateLoadingFbLoginAndroidStringLabel_fb_login);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onViewClick != null
        boolean onViewClickJavaLangObjectNull = false;
        // onViewClick
        android.view.View.OnClickListener onViewClick = mOnViewClick;



        // All three ids forward the clicked view to the same listener, and a null listener turns
        // the click into a no-op; any other id does nothing.
        switch(sourceId) {
            case 3: {
                // onViewClick != null
                onViewClickJavaLangObjectNull = (onViewClick) != (null);
                // onViewClick != null
                if (onViewClickJavaLangObjectNull) {




                    onViewClick.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // onViewClick != null
                onViewClickJavaLangObjectNull = (onViewClick) != (null);
                // onViewClick != null
                if (onViewClickJavaLangObjectNull) {




                    onViewClick.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // onViewClick != null
                onViewClickJavaLangObjectNull = (onViewClick) != (null);
                // onViewClick != null
                if (onViewClickJavaLangObjectNull) {




                    onViewClick.onClick(callbackArg_0);
                }
                break;
            }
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
