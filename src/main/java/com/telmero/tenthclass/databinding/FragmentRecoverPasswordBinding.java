/*
 * Binds the fragment_recover_password layout to a LoginViewModel and exposes four views as final
 * fields. The static inflate and bind methods create instances for that layout, and a subclass
 * supplies setViewModel.
 */
package com.telmero.tenthclass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmero.tenthclass.R;
import com.telmero.tenthclass.account.login.LoginViewModel;

public abstract class FragmentRecoverPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRecoverPassword;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final EditText email;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the view model last passed to setViewModel; this binding has no click-listener variable.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the views arrive
   * already located in the hierarchy.
   */
  protected FragmentRecoverPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRecoverPassword, CardView cardView1, EditText email,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecoverPassword = btnRecoverPassword;
    this.cardView1 = cardView1;
    this.email = email;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; root gives layout parameters and receives the views only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards to inflateInternal with the fragment_recover_password layout id.
   */
  @NonNull
  @Deprecated
  public static FragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecoverPasswordBinding>inflateInternal(inflater, R.layout.fragment_recover_password, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment.
   */
  @NonNull
  public static FragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecoverPasswordBinding>inflateInternal(inflater, R.layout.fragment_recover_password, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_recover_password.
   */
  public static FragmentRecoverPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecoverPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRecoverPasswordBinding)bind(component, view, R.layout.fragment_recover_password);
  }
}
