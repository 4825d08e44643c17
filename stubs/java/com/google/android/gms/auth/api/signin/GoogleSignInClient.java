// Stand-in for Google Play services sign-in (auth, common.api, tasks), which is not served: the
// account is chosen in the stand-in AccountChooserActivity and comes back through onActivityResult.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;


public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /** The intent of the account chooser. */
    public Intent getSignInIntent() {
        return new Intent(activity, AccountChooserActivity.class)
                .putExtra(AccountChooserActivity.EXTRA_REQUEST_EMAIL, options.requestEmail);
    }
}
