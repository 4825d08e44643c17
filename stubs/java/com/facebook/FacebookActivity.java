// Stand-in for the Facebook Android SDK (login, Graph "me"), which is not served: the login
// account is typed into the stand-in FacebookActivity and comes back through CallbackManager.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.UUID;

/**
 * The stand-in login screen: the person types the Facebook account (first name, last name,
 * email, and optionally its id) and logs in, or cancels. Views carry tags named after the fields
 * ("first_name", "last_name", "email", "id", "login", "cancel").
 */
public class FacebookActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "com.facebook.permissions";
    public static final String EXTRA_TOKEN = "com.facebook.token";
    public static final String EXTRA_ACCOUNT = "com.facebook.account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Log in with Facebook");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView permissions = new TextView(this);
        permissions.setText("Requested: " + TextUtils.join(", ", getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS)));
        layout.addView(permissions);
        final EditText firstName = field(layout, "first_name", "First name");
        final EditText lastName = field(layout, "last_name", "Last name");
        final EditText email = field(layout, "email", "Email");
        final EditText id = field(layout, "id", "Facebook id (optional)");
        Button login = new Button(this);
        login.setText("Log in");
        login.setTag("login");
        login.setOnClickListener(v -> {
            if (firstName.getText().toString().trim().isEmpty()) {
                firstName.setError("Enter your first name");
                return;
            }
            Bundle account = new Bundle();
            account.putString("first_name", firstName.getText().toString().trim());
            account.putString("last_name", lastName.getText().toString().trim());
            String mail = email.getText().toString().trim();
            if (!mail.isEmpty()) {
                account.putString("email", mail);
            }
            String userId = id.getText().toString().trim();
            if (userId.isEmpty()) {
                String key = mail.isEmpty() ? account.getString("first_name") + account.getString("last_name") : mail;
                // The Facebook SDK gets the user id from Facebook, while this stub derives it from
                // the email, or else from the first and last names. The same input always gives
                // the same id, from 100000000000 to 100002147483648, because the int hash is
                // widened to long before Math.abs.
                userId = String.valueOf(Math.abs((long) key.hashCode()) + 100000000000L);
            }
            account.putString("id", userId);
            Intent result = new Intent();
            // The token is a random UUID, where the SDK uses one issued by Facebook.
            result.putExtra(EXTRA_TOKEN, UUID.randomUUID().toString());
            result.putExtra(EXTRA_ACCOUNT, account);
            result.putStringArrayListExtra(EXTRA_PERMISSIONS, getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS));
            setResult(RESULT_OK, result);
            finish();
        });
        layout.addView(login);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setTag("cancel");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        layout.addView(cancel);
        setContentView(layout);
    }

    private EditText field(LinearLayout layout, String tag, String hint) {
        EditText edit = new EditText(this);
        edit.setHint(hint);
        edit.setTag(tag);
        layout.addView(edit);
        return edit;
    }
}
