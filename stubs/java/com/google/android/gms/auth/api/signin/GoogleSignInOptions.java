// Stand-in for Google Play services sign-in (auth, common.api, tasks), which is not served: the
// account is chosen in the stand-in AccountChooserActivity and comes back through onActivityResult.
package com.google.android.gms.auth.api.signin;

/** What a sign-in asks for: whether the email comes back (the stand-in hands out no id token). */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false);

    final boolean requestEmail;

    private GoogleSignInOptions(boolean requestEmail) {
        this.requestEmail = requestEmail;
    }

    public static final class Builder {
        private boolean requestEmail;

        public Builder(GoogleSignInOptions options) {
            requestEmail = options.requestEmail;
        }

        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public Builder requestEmail() {
            requestEmail = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(requestEmail);
        }
    }
}
