// Stand-in for Google Play services sign-in (auth, common.api, tasks), which is not served: the
// account is chosen in the stand-in SignInHubActivity and comes back through onActivityResult.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    /** 12501: the person closed the account chooser. */
    public static final int SIGN_IN_CANCELLED = 12501;

    static GoogleSignInAccount signedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** Reads the account chosen in the account chooser from its result intent. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(SignInHubActivity.EXTRA_ID) == null) {
            return new Task<>(null, new ApiException(SIGN_IN_CANCELLED, "Sign in cancelled"));
        }
        String photo = data.getStringExtra(SignInHubActivity.EXTRA_PHOTO_URL);
        GoogleSignInAccount account = new GoogleSignInAccount(
                data.getStringExtra(SignInHubActivity.EXTRA_ID),
                data.getStringExtra(SignInHubActivity.EXTRA_EMAIL),
                data.getStringExtra(SignInHubActivity.EXTRA_GIVEN_NAME),
                data.getStringExtra(SignInHubActivity.EXTRA_FAMILY_NAME),
                TextUtils.isEmpty(photo) ? null : Uri.parse(photo),
                data.getStringExtra(SignInHubActivity.EXTRA_ID_TOKEN));
        signedIn = account;
        return new Task<>(account, null);
    }
}
