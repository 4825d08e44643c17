// Stand-in for the Ilhasoft data-binding-validator (br.com.ilhasoft.support.validation), which is
// not served: the binding adapters attach rules to views, Validator checks them and sets errors.
package br.com.ilhasoft.support.validation;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** The rules attached to each view. */
public final class Rules {
    /** A check of a view's text: null when it passes, else the error message. */
    public interface Rule {
        String check(CharSequence text);
    }

    private static final Map<View, List<Rule>> RULES = new WeakHashMap<>();

    private Rules() {
    }

    public static synchronized void add(TextView view, Rule rule) {
        List<Rule> rules = RULES.get(view);
        if (rules == null) {
            rules = new ArrayList<>();
            RULES.put(view, rules);
        }
        rules.add(rule);
    }

    static synchronized List<Rule> of(View view) {
        List<Rule> rules = RULES.get(view);
        return rules == null ? null : new ArrayList<>(rules);
    }
}
