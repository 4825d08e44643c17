/*
 * Binds the fragment_login_new layout to an AccountNewViewModel and a click listener, and exposes
 * eleven views as final fields, among them a Facebook LoginButton, a TextInputLayout and an
 * AutoCompleteTextView. The static inflate and bind methods produce an instance for this layout.
 * FragmentLoginNewBindingImpl supplies the two abstract setters.
 */
package com.telmero.tenthclass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputLayout;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.fragments.accountnew.AccountNewViewModel;

public abstract class FragmentLoginNewBinding extends ViewDataBinding {
  @NonNull
  public final LoginButton btnFb;

  @NonNull
  public final Button btnGmailLogin;

  @NonNull
  public final Button btnLoginNew;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final TextInputLayout code;

  @NonNull
  public final Button fbLogin;

  @NonNull
  public final EditText phone;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AutoCompleteTextView spCode;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtSignUp;

  /**
   * Set only through the abstract setViewModel, whose implementation also marks the binding dirty
   * and requests a rebind.
   */
  @Bindable
  protected AccountNewViewModel mViewModel;

  /**
   * Stored by setOnViewClick; the implementation assigns it without requesting a rebind.
   */
  @Bindable
  protected View.OnClickListener mOnViewClick;

  /**
   * Receives the views in the order the fields are declared; _localFieldCount is the number of
   * observable fields the base class tracks.
   */
  protected FragmentLoginNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnFb, Button btnGmailLogin, Button btnLoginNew, CardView cardView1,
      TextInputLayout code, Button fbLogin, EditText phone, ProgressBar progressBar,
      AutoCompleteTextView spCode, Toolbar toolbar, TextView txtSignUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFb = btnFb;
    this.btnGmailLogin = btnGmailLogin;
    this.btnLoginNew = btnLoginNew;
    this.cardView1 = cardView1;
    this.code = code;
    this.fbLogin = fbLogin;
    this.phone = phone;
    this.progressBar = progressBar;
    this.spCode = spCode;
    this.toolbar = toolbar;
    this.txtSignUp = txtSignUp;
  }

  public abstract void setViewModel(@Nullable AccountNewViewModel viewModel);

  @Nullable
  public AccountNewViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnViewClick(@Nullable View.OnClickListener onViewClick);

  @Nullable
  public View.OnClickListener getOnViewClick() {
    return mOnViewClick;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated hierarchy is added to
   * root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes an explicit component to inflateInternal along with this class's layout id.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginNewBinding>inflateInternal(inflater, R.layout.fragment_login_new, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static FragmentLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginNewBinding>inflateInternal(inflater, R.layout.fragment_login_new, null, false, component);
  }

  /**
   * Binds an existing view hierarchy that was inflated from fragment_login_new.
   */
  public static FragmentLoginNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up a binding for this view against fragment_login_new and casts it to this type.
    return (FragmentLoginNewBinding)bind(component, view, R.layout.fragment_login_new);
  }
}
