/*
 * Finds the four views of the sign-up layout by id and runs a minimal rebind cycle: with no
 * variables or expressions, a rebind only clears the dirty flag. Construction maps the view tree
 * once, ties the root to this binding and marks it dirty, so that the first scheduled pass runs.
 * mDirtyFlags starts with every bit set, so the binding counts as dirty even before invalidateAll
 * runs.
 */
package com.telmero.tenthclass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmero.tenthclass.R;

/**
 * Binding for fragment_signup_new: views only, no variables and no expressions.
 */
public class FragmentSignupNewBindingImpl extends FragmentSignupNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids take slots 1 to 4, which is why mapBindings is asked for 5 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.full_name, 1);
        sViewsWithIds.put(R.id.sp_code, 2);
        sViewsWithIds.put(R.id.phone, 3);
        sViewsWithIds.put(R.id.btn_signup_new, 4);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public FragmentSignupNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSignupNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed; each cast must match a
        // slot filled in the static block, e.g. bindings[4] is the view with id btn_signup_new.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.AutoCompleteTextView) bindings[2]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The root's own tag is cleared first, then setRootTag ties the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag and stands for a full refresh; requestRebind schedules
                // executeBindings rather than running it here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is still pending; the read takes the same lock as
            // the writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is refused and false tells the caller it was not
        // handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply; clearing the flags is what makes hasPendingBindings
            // report false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
