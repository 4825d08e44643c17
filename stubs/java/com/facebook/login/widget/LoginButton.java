// Stand-in for the Facebook Android SDK (login, Graph "me"), which is not served: the login
// account is typed into the stand-in FacebookActivity and comes back through CallbackManager.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A button that starts a Facebook login for its fragment (or its activity). */
public class LoginButton extends Button {
    private Fragment fragment;
    private final List<String> permissions = new ArrayList<>();

    /** The constructor layout inflation calls. */
    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.buttonStyle);
        FacebookSdk.sdkInitialize(context);
        setOnClickListener(v -> LoginManager.getInstance().logIn(fragment, findActivity(), permissions));
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setReadPermissions(String... permissions) {
        this.permissions.clear();
        this.permissions.addAll(Arrays.asList(permissions));
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
