/*
 * Resolves a layout id to its binding class for data binding. getDataBinder finds the layout's
 * index, checks that the inflated root carries the tag "layout/<name>_0", and builds the binding
 * for that index. getLayoutId runs the same tag match in reverse, and convertBrIdToString looks
 * names up in a table built from BR.
 */
package com.telmero.tenthclass;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmero.tenthclass.databinding.FragmentLoginBindingImpl;
import com.telmero.tenthclass.databinding.FragmentLoginNewBindingImpl;
import com.telmero.tenthclass.databinding.FragmentRecoverPasswordBindingImpl;
import com.telmero.tenthclass.databinding.FragmentSignUpBindingImpl;
import com.telmero.tenthclass.databinding.FragmentSignupNewBindingImpl;
import com.telmero.tenthclass.databinding.ItemDropdownBindingImpl;

/** Maps each data-binding layout of the app to its binding class, checking the root's tag. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Parallel to LAYOUT_IDS and to the switch cases in getDataBinder: index i names layout i, so
     * a new layout must go in at the same index in all three places.
     */
    private static final String[] LAYOUT_NAMES = {
            "fragment_login", "fragment_login_new", "fragment_recover_password",
            "fragment_sign_up", "fragment_signup_new", "item_dropdown"};
    private static final int[] LAYOUT_IDS = {
            R.layout.fragment_login, R.layout.fragment_login_new, R.layout.fragment_recover_password,
            R.layout.fragment_sign_up, R.layout.fragment_signup_new, R.layout.item_dropdown};
    private static final SparseArray<String> BR_NAMES = new SparseArray<>();
    static {
        BR_NAMES.put(BR._all, "_all");
        BR_NAMES.put(BR.item, "item");
        BR_NAMES.put(BR.onViewClick, "onViewClick");
        BR_NAMES.put(BR.viewModel, "viewModel");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (int i = 0; i < LAYOUT_IDS.length; i++) {
            if (LAYOUT_IDS[i] != layoutId) {
                continue;
            }
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The root must be tagged with the layout's own name. For item_dropdown, index 5, the
            // expected tag is "layout/item_dropdown_0", and any other tag is rejected rather than
            // bound to the wrong class.
            if (!("layout/" + LAYOUT_NAMES[i] + "_0").equals(tag)) {
                throw new IllegalArgumentException("The tag for " + LAYOUT_NAMES[i] + " is invalid. Received: " + tag);
            }
            switch (i) {
                case 0: return new FragmentLoginBindingImpl(component, view);
                case 1: return new FragmentLoginNewBindingImpl(component, view);
                case 2: return new FragmentRecoverPasswordBindingImpl(component, view);
                case 3: return new FragmentSignUpBindingImpl(component, view);
                case 4: return new FragmentSignupNewBindingImpl(component, view);
                // Index 5, item_dropdown, is the only index left once the cases above are ruled
                // out.
                default: return new ItemDropdownBindingImpl(component, view);
            }
        }
        // An id that is not one of these layouts yields null.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of the app has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            // A null or unmatched tag maps to 0, which is not a layout id.
            return 0;
        }
        for (int i = 0; i < LAYOUT_NAMES.length; i++) {
            if (("layout/" + LAYOUT_NAMES[i] + "_0").equals(tag)) {
                return LAYOUT_IDS[i];
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids that were never put into BR_NAMES come back as null from SparseArray.get.
        return BR_NAMES.get(localId);
    }
}
