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

    /** The view's text must be of the type named; the stand-in knows only "email". */
    public static void bindingTypeValidation(TextView view, String fieldTypeText, String errorMessage, boolean autoDismiss) {
        if (!"email".equals(fieldTypeText)) {
            throw new IllegalArgumentException("Unknown field type: " + fieldTypeText);
        }
        final Pattern pattern = Patterns.EMAIL_ADDRESS;
        final String message = errorMessage != null ? errorMessage : "Invalid email";
        Rules.add(view, text -> text != null && pattern.matcher(text.toString().trim()).matches() ? null : message);
    }
}
