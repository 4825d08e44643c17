// Stand-in for the Facebook Android SDK (login, Graph "me"), which is not served: the login
// account is typed into the stand-in FacebookActivity and comes back through CallbackManager.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
