/*
 * Binds the fragment_login layout to a LoginViewModel and one shared click listener, and exposes
 * its nine views as final fields. The static inflate and bind methods build an instance for that
 * layout. FragmentLoginBindingImpl implements the two abstract setters, which mark bindings dirty.
 */
package com.telmero.tenthclass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmero.tenthclass.R;
import com.telmero.tenthclass.account.login.LoginViewModel;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final EditText email;

  @NonNull
  public final Button fbLogin;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final EditText password;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtSignUp;

  /**
   * Read by the subclass whenever bindings run, and set only through setViewModel, which the
   * subclass implements so it can also schedule a rebind.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * One listener receives clicks from several views, so it has to tell them apart by the View it
   * is passed.
   */
  @Bindable
  protected View.OnClickListener mOnViewClick;

  /**
   * The view arguments arrive already located in the inflated hierarchy; _localFieldCount tells
   * the base class how many observable fields it must track.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, CardView cardView1, EditText email, Button fbLogin, TextView forgotPassword,
      EditText password, ProgressBar progressBar, Toolbar toolbar, TextView txtSignUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.cardView1 = cardView1;
    this.email = email;
    this.fbLogin = fbLogin;
    this.forgotPassword = forgotPassword;
    this.password = password;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.txtSignUp = txtSignUp;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnViewClick(@Nullable View.OnClickListener onViewClick);

  @Nullable
  public View.OnClickListener getOnViewClick() {
    return mOnViewClick;
  }

  /**
   * Inflates with the default binding component; root supplies layout parameters and, when
   * attachToRoot is true, also receives the new hierarchy.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller has to add the returned root view
   * itself.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from fragment_login instead of inflating a new one.
   */
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
