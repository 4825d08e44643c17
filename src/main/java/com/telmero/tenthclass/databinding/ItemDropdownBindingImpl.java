/*
 * Shows an item's toString() in the row's only TextView. setItem, directly or through setVariable,
 * stores the item, sets a dirty bit and schedules a rebind. executeBindings then takes the bits
 * and clears them under the lock, and it rewrites the text when either the item bit or the
 * full-refresh bit is set.
 */
package com.telmero.tenthclass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmero.tenthclass.BR;

/**
 * Binding for item_dropdown: the root text shows item.toString().
 */
public class ItemDropdownBindingImpl extends ItemDropdownBinding  {

    public ItemDropdownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because the TextView is the root and fills bindings[0]; no included
        // layouts and no id map are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ItemDropdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh; the item bit 0x1 is set only by setItem.
                mDirtyFlags = 0x2L;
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
        // Only BR.item is accepted; any other id returns false, so the caller knows the variable
        // was not handled.
        if (BR.item == variableId) {
            setItem(variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable Object Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORs in the bit so that a pending full refresh is kept, e.g. 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Listeners for the item property are told of the change first, then the rebind is
        // scheduled.
        notifyPropertyChanged(BR.item);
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
            // Flags are copied and reset under the lock, so a setItem arriving during the update
            // sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Object item = mItem;
        // The mask 0x3 covers both the item bit and the full-refresh bit; a null item clears the
        // text instead of showing the word null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.text.setText((item != null) ? item.toString() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
