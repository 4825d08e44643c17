// Stand-in for Google Play services sign-in (auth, common.api, tasks), which is not served: the
// account is chosen in the stand-in AccountChooserActivity and comes back through onActivityResult.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    /** The stand-in's status code of a sign-in the person cancelled in the account chooser. */
    private static final int CANCELLED = 1;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** Reads the account chosen in the account chooser from its result intent. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(AccountChooserActivity.EXTRA_ID) == null) {
            return new Task<>(null, new ApiException(CANCELLED, "Sign in cancelled"));
        }
        String photo = data.getStringExtra(AccountChooserActivity.EXTRA_PHOTO_URL);
        GoogleSignInAccount account = new GoogleSignInAccount(
                data.getStringExtra(AccountChooserActivity.EXTRA_ID),
                data.getStringExtra(AccountChooserActivity.EXTRA_EMAIL),
                data.getStringExtra(AccountChooserActivity.EXTRA_GIVEN_NAME),
                data.getStringExtra(AccountChooserActivity.EXTRA_FAMILY_NAME),
                TextUtils.isEmpty(photo) ? null : Uri.parse(photo));
        return new Task<>(account, null);
    }
}
