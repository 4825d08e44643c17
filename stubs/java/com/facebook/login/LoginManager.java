// Stand-in for the Facebook Android SDK (login, Graph "me"), which is not served: the login
// account is typed into the stand-in FacebookActivity and comes back through CallbackManager.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/** Starts the stand-in login screen and turns its result into a LoginResult. */
public class LoginManager {
    /** The request code of a login: the stand-in's own, unused by the app's other screens. */
    private static final int LOGIN_REQUEST_CODE = 7001;

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).registerCallback(LOGIN_REQUEST_CODE,
                (resultCode, data) -> onActivityResult(resultCode, data, callback));
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /** Opens the login screen for the fragment's result (or the activity's when there is none). */
    public void logIn(Fragment fragment, Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(fragment != null ? fragment.requireContext() : activity, FacebookActivity.class);
        intent.putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        if (fragment != null) {
            fragment.startActivityForResult(intent, LOGIN_REQUEST_CODE);
        } else {
            activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
        }
    }

    private void onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra(FacebookActivity.EXTRA_TOKEN) == null) {
            callback.onError(new FacebookException("Login failed"));
            return;
        }
        Bundle account = data.getBundleExtra(FacebookActivity.EXTRA_ACCOUNT);
        ArrayList<String> granted = data.getStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS);
        Set<String> permissions = new HashSet<>(granted == null ? new ArrayList<>() : granted);
        AccessToken token = new AccessToken(data.getStringExtra(FacebookActivity.EXTRA_TOKEN),
                account.getString("id"), permissions, account);
        AccessToken.setCurrentAccessToken(token);
        callback.onSuccess(new LoginResult(token));
    }
}
