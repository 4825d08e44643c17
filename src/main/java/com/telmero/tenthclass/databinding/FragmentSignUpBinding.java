/*
 * Base binding for the sign-up layout. It holds the layout's views as final fields and two
 * bindable variables, the sign-up view model and a click listener. Their setters are abstract, so
 * the concrete binding can mark what changed and rebind. inflate creates the layout and its
 * binding in one call.
 */
package com.telmero.tenthclass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evreren.ilamkidunya.css.ui.account.signup.SignUpViewModel;
import com.telmero.tenthclass.R;

/**
 * Typed view holder for R.layout.fragment_sign_up. Each public field is one view from that layout.
 */
public abstract class FragmentSignUpBinding extends ViewDataBinding {
  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText fullName;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText phone;

  /**
   * The phone code field; the concrete binding finds it by id, not by tag, and attaches no rule to
   * it.
   */
  @NonNull
  public final EditText phoneCode;

  @NonNull
  public final Button signUp;

  @NonNull
  public final Spinner spCity;

  /**
   * Written by the concrete binding's setter and read when it rebinds.
   */
  @Bindable
  protected SignUpViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mOnViewClick;

  /**
   * _localFieldCount sizes the observer slots the base class keeps for watched LiveData sources.
   */
  protected FragmentSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText confirmPassword, EditText email, EditText fullName, EditText password,
      EditText phone, EditText phoneCode, Button signUp, Spinner spCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmPassword = confirmPassword;
    this.email = email;
    this.fullName = fullName;
    this.password = password;
    this.phone = phone;
    this.phoneCode = phoneCode;
    this.signUp = signUp;
    this.spCity = spCity;
  }

  public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

  @Nullable
  public SignUpViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnViewClick(@Nullable View.OnClickListener onViewClick);

  @Nullable
  public View.OnClickListener getOnViewClick() {
    return mOnViewClick;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.fragment_sign_up with the default binding component and returns the
    // binding made for it.
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
