/*
 * Builds the navigation actions that leave the phone login screen. The sign-up action carries only
 * its id. The verification action carries the number, code and message as a bundle. The nested
 * VerificationDirections is package-visible, and the sign-up screen's directions reuse it with
 * their own action id.
 */
package com.telmero.tenthclass.fragments.accountnew;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.telmero.tenthclass.R;

/** The actions that leave the phone login screen. */
public class FragmentLoginNewDirections {
    /**
     * Private, so the class is used only through its static factories.
     */
    private FragmentLoginNewDirections() {
    }

    /** To the verification screen, with its three required arguments. */
    @NonNull
    public static NavDirections actionLoginNewToVerficationNew(@NonNull String mobNumber,
            @NonNull String code, @NonNull String responseMessage) {
        return new VerificationDirections(R.id.action_loginNew_to_verficationNew, mobNumber, code, responseMessage);
    }

    @NonNull
    public static NavDirections actionLoginNewToSignupNew() {
        return new ActionOnlyNavDirections(R.id.action_loginNew_to_signupNew);
    }

    /** An action to the verification screen; its bundle is that of FragmentVerificationNewArgs. */
    static class VerificationDirections implements NavDirections {
        private final int actionId;
        /**
         * Built once in the constructor. getArguments turns it into a Bundle on each call, so the
         * keys are those of FragmentVerificationNewArgs, which the verification screen reads back
         * with fromBundle.
         */
        private final FragmentVerificationNewArgs args;

        VerificationDirections(int actionId, String mobNumber, String code, String responseMessage) {
            this.actionId = actionId;
            this.args = new FragmentVerificationNewArgs.Builder(mobNumber, code, responseMessage).build();
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            return args.toBundle();
        }
    }
}
