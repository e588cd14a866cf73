/*
 * Wraps text in a SpannableString unchanged, adding no styling spans at all.
 */
package com.obrabex.aihuaan.Widget.nicespinner;

import android.text.Spannable;
import android.text.SpannableString;

public class SimpleSpinnerTextFormatter implements SpinnerTextFormatter {

    @Override
    public Spannable format(String text) {
        return new SpannableString(text);
    }

}
