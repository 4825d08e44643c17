package com.telmero.tenthclass.fragments.accountnew;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.telmero.tenthclass.R;

/** The actions that leave the phone sign-up screen. */
public class FragmentSignupNewDirections {
    private FragmentSignupNewDirections() {
    }

    /** To the verification screen, with its three required arguments. */
    @NonNull
    public static NavDirections actionSignupNewToVerficationNew(@NonNull String mobNumber,
            @NonNull String code, @NonNull String responseMessage) {
        return new FragmentLoginNewDirections.VerificationDirections(R.id.action_signupNew_to_verficationNew,
                mobNumber, code, responseMessage);
    }
}
