/*
 * Keeps the sign-up layout in step with a SignUpViewModel and a click listener. Setters and
 * LiveData changes OR bits into mDirtyFlags under the object's lock and ask for a rebind.
 * executeBindings takes and clears the bits and runs up to three blocks: the cities and state
 * blocks re-read their LiveData, and the full-refresh block attaches the click callback and field
 * rules. Clicks pass through one callback that looks up the current listener at click time.
 */
package com.telmero.tenthclass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmero.tenthclass.BR;
import com.telmero.tenthclass.R;

/**
 * Binding for fragment_sign_up: fills the city spinner from viewModel.cities, shows viewModel.state
 * as the loading look of the sign-up button, forwards its click to onViewClick and attaches the
 * validation rules of the fields.
 */
public class FragmentSignUpBindingImpl extends FragmentSignUpBinding implements com.telmero.tenthclass.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 (root) and slots 1 to 7 are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // phone_code has no binding tag, so it is found by id into slot 8, and it is not among the
        // setTag(null) calls below.
        sViewsWithIds.put(R.id.phone_code, 8);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public FragmentSignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slots follow the layout, not the parameter order: fullName 1, email 2, password 3,
     * confirmPassword 4, phone 5, spCity 6, signUp 7.
     */
    private FragmentSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed sources: slot 0 viewModel.cities, slot 1 viewModel.state.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Spinner) bindings[6]
            );
        this.confirmPassword.setTag(null);
        this.email.setTag(null);
        this.fullName.setTag(null);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.password.setTag(null);
        this.phone.setTag(null);
        this.signUp.setTag(null);
        this.spCity.setTag(null);
        setRootTag(root);
        // Source id 1 marks this callback; its clicks arrive at _internalCallbackOnClick.
        mCallback1 = new com.telmero.tenthclass.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass; the all-ones starting flags are replaced by 0x10 alone, which
        // every block tests.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
            setViewModel((com.evreren.ilamkidunya.css.ui.account.signup.SignUpViewModel) variable);
        }
        else {
            // Any other id is not declared by this layout, so nothing is set and false is
            // returned.
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnViewClick(@Nullable android.view.View.OnClickListener OnViewClick) {
        this.mOnViewClick = OnViewClick;
        synchronized(this) {
            // 0x4 is in none of 0x19, 0x1a or 0x10, so the pass this requests runs no block. The
            // new listener still takes effect because the click callback reads mOnViewClick on
            // each click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onViewClick);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.evreren.ilamkidunya.css.ui.account.signup.SignUpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 reruns the cities and state blocks, registering the new view model's two
            // LiveData in slots 0 and 1; the click callback and rules are not reattached.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // 0x1 cities changed, 0x2 state changed.
            mDirtyFlags |= (localFieldId == 0) ? 0x1L : 0x2L;
        }
        // True for the two watched slots, which makes the caller schedule a rebind.
        return localFieldId == 0 || localFieldId == 1;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a change that arrives during the pass sets bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evreren.ilamkidunya.css.ui.account.signup.SignUpViewModel viewModel = mViewModel;

        // 0x19 = cities + viewModel + full refresh.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.lifecycle.LiveData<java.util.List<com.telmero.tenthclass.dataStructures.City>> viewModelCities =
                    (viewModel != null) ? viewModel.getCities() : null;
            // Registering null, when there is no view model, drops the observer of any earlier
            // cities LiveData.
            updateLiveDataRegistration(0, viewModelCities);
            java.util.List<com.telmero.tenthclass.dataStructures.City> cities =
                    (viewModelCities != null) ? viewModelCities.getValue() : null;
            // A null list keeps the spinner's current adapter, and each non-null list gets a fresh
            // DropDownAdapter over item_dropdown. For example, a new cities value sets 0x1: 0x1 &
            // 0x19 runs this block, and 0x1 & 0x1a skips the state block.
            if (cities != null) {
                this.spCity.setAdapter(new com.telmero.tenthclass.fragments.accountnew.DropDownAdapter<>(
                        this.spCity.getContext(), R.layout.item_dropdown, cities));
            }
        }
        // 0x1a = state + viewModel + full refresh.
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.lifecycle.LiveData<com.telmero.tenthclass.KotlinClasses.RequestState> viewModelState =
                    (viewModel != null) ? viewModel.getState() : null;
            updateLiveDataRegistration(1, viewModelState);
            // True only when the state's current value is LOADING; a missing view model, LiveData
            // or value gives false.
            boolean loading = ((viewModelState != null) ? viewModelState.getValue() : null)
                    == com.telmero.tenthclass.KotlinClasses.RequestState.LOADING;
            com.telmero.tenthclass.utils.BindingAdaptersKt.setLoading(this.signUp, loading,
                    this.signUp.getResources().getString(R.string.label_sign_up));
        }
        // Listeners and validation rules are attached once per full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached once; later listener changes need no reattach, since mCallback1 looks up
            // mOnViewClick on each click.
            this.signUp.setOnClickListener(mCallback1);
            // Empty checks go on fullName, password, confirmPassword and phone, and a type rule on
            // email; phoneCode and spCity get none.
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.fullName, true, (String) null, false);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingTypeValidation(this.email, "email", (String) null, false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.password, true, (String) null, false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.confirmPassword, true, (String) null, false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.phone, true, (String) null, false);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not consulted, as this binding has a single callback; with no listener set,
        // the click does nothing.
        android.view.View.OnClickListener onViewClick = mOnViewClick;
        if (onViewClick != null) {
            onViewClick.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cities
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): onViewClick
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
