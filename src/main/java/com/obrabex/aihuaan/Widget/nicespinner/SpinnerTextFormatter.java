/*
 * Turns a plain string into a Spannable for the spinner adapters.
 */
package com.obrabex.aihuaan.Widget.nicespinner;

import android.text.Spannable;

public interface SpinnerTextFormatter {
    Spannable format(String str);
}
