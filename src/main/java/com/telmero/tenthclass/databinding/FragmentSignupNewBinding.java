/*
 * Gives typed, final access to the four views of the sign-up layout: a button, two plain text
 * fields and an autocomplete field. The concrete subclass finds these views and hands them up
 * through the constructor, and inflate builds the whole binding from the layout resource in one
 * call.
 */
package com.telmero.tenthclass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmero.tenthclass.R;

/**
 * Typed view holder for R.layout.fragment_signup_new. It has no variables.
 */
public abstract class FragmentSignupNewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSignupNew;

  @NonNull
  public final EditText fullName;

  @NonNull
  public final EditText phone;

  @NonNull
  public final AutoCompleteTextView spCode;

  /**
   * Keeps the views the subclass has already found; _bindingComponent, _root and _localFieldCount
   * are passed to ViewDataBinding unchanged.
   */
  protected FragmentSignupNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSignupNew, EditText fullName, EditText phone, AutoCompleteTextView spCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignupNew = btnSignupNew;
    this.fullName = fullName;
    this.phone = phone;
    this.spCode = spCode;
  }

  @NonNull
  public static FragmentSignupNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil; when attachToRoot is true the
    // inflated layout is added to root, otherwise root only supplies layout parameters.
    return ViewDataBinding.<FragmentSignupNewBinding>inflateInternal(inflater, R.layout.fragment_signup_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
