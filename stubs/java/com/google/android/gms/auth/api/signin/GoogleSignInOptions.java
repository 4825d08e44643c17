// Stand-in for Google Play services sign-in (auth, common.api, tasks), which is not served: the
// account is chosen in the stand-in SignInHubActivity and comes back through onActivityResult.
package com.google.android.gms.auth.api.signin;

/** What a sign-in asks for: the id token for a server client id, and the email. */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);

    final String serverClientId;
    final boolean requestEmail;

    private GoogleSignInOptions(String serverClientId, boolean requestEmail) {
        this.serverClientId = serverClientId;
        this.requestEmail = requestEmail;
    }

    public static final class Builder {
        private String serverClientId;
        private boolean requestEmail;

        public Builder(GoogleSignInOptions options) {
            serverClientId = options.serverClientId;
            requestEmail = options.requestEmail;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            requestEmail = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId, requestEmail);
        }
    }
}
