/*
 * Copies text to the system clipboard as plain text under the label "text"; the context is used
 * only to reach the clipboard service.
 */
package com.obrabex.aihuaan.Util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class Copy_Util {

    /** Puts the text on the clipboard. */
    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
