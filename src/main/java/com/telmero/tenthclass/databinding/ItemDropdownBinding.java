/*
 * Holds a row whose only view is a TextView, together with one bindable item; the subclass
 * implements setItem and redraws the text from it.
 */
package com.telmero.tenthclass.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view holder for R.layout.item_dropdown: one text row showing its item.
 */
public abstract class ItemDropdownBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  @Bindable
  protected Object mItem;

  protected ItemDropdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public abstract void setItem(@Nullable Object item);

  @Nullable
  public Object getItem() {
    return mItem;
  }
}
