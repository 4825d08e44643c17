// Stand-in for the Ilhasoft data-binding-validator (br.com.ilhasoft.support.validation), which is
// not served: the binding adapters attach rules to views, Validator checks them and sets errors.
package br.com.ilhasoft.support.validation.binding;

import android.util.Patterns;
import android.widget.TextView;

import java.util.regex.Pattern;

import br.com.ilhasoft.support.validation.Rules;

public final class TypeBindings {
    private TypeBindings() {
    }

    /** The view's text must be of the type named: "email" or "url". */
    public static void bindingTypeValidation(TextView view, String fieldTypeText, String errorMessage, boolean autoDismiss) {
        final Pattern pattern;
        final String defaultMessage;
        if ("email".equals(fieldTypeText)) {
            pattern = Patterns.EMAIL_ADDRESS;
            defaultMessage = "Invalid email";
        } else if ("url".equals(fieldTypeText)) {
            pattern = Patterns.WEB_URL;
            defaultMessage = "Invalid URL";
        } else {
            throw new IllegalArgumentException("Unknown field type: " + fieldTypeText);
        }
        final String message = errorMessage != null ? errorMessage : defaultMessage;
        Rules.add(view, text -> text != null && pattern.matcher(text.toString().trim()).matches() ? null : message, autoDismiss);
    }
}
