// Stand-in for the Facebook Android SDK (login, Graph "me"), which is not served: the login
// account is typed into the stand-in FacebookActivity and comes back through CallbackManager.
package com.facebook;

import android.os.Bundle;

import java.util.Set;

/**
 * A login token. The stand-in keeps with it the account typed at login (id, first_name,
 * last_name, email), which its Graph "me" request answers from.
 */
public final class AccessToken {
    private static AccessToken current;

    final Bundle account;

    /** The token text, user id and permissions are accepted but not kept: nothing reads them back. */
    public AccessToken(String token, String userId, Set<String> permissions, Bundle account) {
        this.account = account;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
