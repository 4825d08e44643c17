// Stand-in for Google Play services sign-in (auth, common.api, tasks), which is not served: the
// account is chosen in the stand-in AccountChooserActivity and comes back through onActivityResult.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.GoogleApiClient;

/** The legacy sign-in API: signing out needs a connected client; the stand-in keeps no signed-in account. */
public class GoogleSignInApi {
    public void signOut(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("signOut needs a connected client");
        }
    }
}
