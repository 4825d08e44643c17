// Stand-in for Google Play services sign-in (auth, common.api, tasks), which is not served: the
// account is chosen in the stand-in AccountChooserActivity and comes back through onActivityResult.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The stand-in account chooser: the person types the Google account (given name, family name,
 * email, id, photo URL) and signs in, or cancels. Views carry tags named after the fields
 * ("given_name", "family_name", "email", "id", "photo_url", "sign_in", "cancel").
 */
public class AccountChooserActivity extends Activity {
    public static final String EXTRA_REQUEST_EMAIL = "signin.requestEmail";
    public static final String EXTRA_ID = "signin.id";
    public static final String EXTRA_EMAIL = "signin.email";
    public static final String EXTRA_GIVEN_NAME = "signin.givenName";
    public static final String EXTRA_FAMILY_NAME = "signin.familyName";
    public static final String EXTRA_PHOTO_URL = "signin.photoUrl";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Choose an account");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText givenName = field(layout, "given_name", "First name");
        final EditText familyName = field(layout, "family_name", "Last name");
        final EditText email = field(layout, "email", "Email");
        final EditText id = field(layout, "id", "Account id (optional)");
        final EditText photo = field(layout, "photo_url", "Photo URL (optional)");
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setTag("sign_in");
        signIn.setOnClickListener(v -> {
            String mail = email.getText().toString().trim();
            // Google Sign-In has the person pick one of the device's Google accounts, while this
            // stub accepts any text that matches Android's email pattern and never checks that
            // such an account exists.
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
                email.setError("Enter an email address");
                return;
            }
            String accountId = id.getText().toString().trim();
            if (accountId.isEmpty()) {
                // Google supplies a real account id, while this stub derives one from the email's
                // hash, so one email always maps to one id, from 100000000000000000 to
                // 100000002147483648.
                accountId = String.valueOf(Math.abs((long) mail.hashCode()) + 100000000000000000L);
            }
            Intent result = new Intent()
                    .putExtra(EXTRA_ID, accountId)
                    .putExtra(EXTRA_GIVEN_NAME, givenName.getText().toString().trim())
                    .putExtra(EXTRA_FAMILY_NAME, familyName.getText().toString().trim())
                    .putExtra(EXTRA_PHOTO_URL, photo.getText().toString().trim());
            if (getIntent().getBooleanExtra(EXTRA_REQUEST_EMAIL, false)) {
                result.putExtra(EXTRA_EMAIL, mail);
            }
            setResult(RESULT_OK, result);
            finish();
        });
        layout.addView(signIn);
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
