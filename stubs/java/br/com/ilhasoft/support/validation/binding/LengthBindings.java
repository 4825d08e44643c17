// Stand-in for the Ilhasoft data-binding-validator (br.com.ilhasoft.support.validation), which is
// not served: the binding adapters attach rules to views, Validator checks them and sets errors.
package br.com.ilhasoft.support.validation.binding;

import android.widget.TextView;

import br.com.ilhasoft.support.validation.Rules;

public final class LengthBindings {
    private LengthBindings() {
    }

    /** When empty is true, the view's text must not be empty. */
    public static void bindingEmpty(TextView view, boolean empty, String errorMessage, boolean autoDismiss) {
        if (!empty) {
            return;
        }
        final String message = errorMessage != null ? errorMessage : "This field is required";
        Rules.add(view, text -> text == null || text.toString().trim().isEmpty() ? message : null);
    }
}
