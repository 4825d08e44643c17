// Stand-in for the Ilhasoft data-binding-validator (br.com.ilhasoft.support.validation), which is
// not served: the binding adapters attach rules to views, Validator checks them and sets errors.
package br.com.ilhasoft.support.validation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import java.util.List;

/** Checks the rules of every view under a binding's root. */
public class Validator {
    private final ViewDataBinding binding;

    public Validator(ViewDataBinding binding) {
        this.binding = binding;
    }

    /** True when every rule passes; each failing view shows its first failing rule's message. */
    public boolean validate() {
        return validate(binding.getRoot());
    }

    private boolean validate(View view) {
        boolean valid = true;
        List<Rules.Rule> rules = Rules.of(view);
        if (rules != null && view instanceof TextView) {
            TextView textView = (TextView) view;
            String error = null;
            for (Rules.Rule rule : rules) {
                error = rule.check(textView.getText());
                if (error != null) {
                    break;
                }
            }
            textView.setError(error);
            valid = error == null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                valid &= validate(group.getChildAt(i));
            }
        }
        return valid;
    }
}
