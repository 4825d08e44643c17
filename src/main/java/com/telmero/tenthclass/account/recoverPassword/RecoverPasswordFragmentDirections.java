package com.telmero.tenthclass.account.recoverPassword;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.telmero.tenthclass.R;

/** The actions that leave the password recovery screen. */
public class RecoverPasswordFragmentDirections {
    private RecoverPasswordFragmentDirections() {
    }

    /** Back to the login screen. */
    @NonNull
    public static NavDirections actionRecoverPassToLoginFragment() {
        return new ActionOnlyNavDirections(R.id.action_recoverPass_to_loginFragment);
    }
}
