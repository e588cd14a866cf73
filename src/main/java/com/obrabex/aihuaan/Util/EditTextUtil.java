package com.obrabex.aihuaan.Util;

import android.widget.EditText;

public class EditTextUtil {

    /** Whether the text is taller than the field, so that it scrolls. */
    public static boolean canVerticalScroll(EditText editText) {
        if (editText.getLayout() == null) {
            return false;
        }
        int visible = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        return editText.getLayout().getHeight() > visible;
    }
}
