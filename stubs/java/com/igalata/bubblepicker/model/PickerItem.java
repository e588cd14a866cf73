// Stand-in for Bubble-Picker's PickerItem (not served by any registry): one bubble's title and looks.
package com.igalata.bubblepicker.model;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Holds only five of the library item's properties, so its icon, solid colour, text size, overlay
 * alpha and selected flag have no counterpart here.
 */
public class PickerItem {

    private String title;
    private BubbleGradient gradient;
    private Typeface typeface;
    private int textColor;
    private Drawable backgroundImage;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BubbleGradient getGradient() {
        return gradient;
    }

    public void setGradient(BubbleGradient gradient) {
        this.gradient = gradient;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public Drawable getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(Drawable backgroundImage) {
        this.backgroundImage = backgroundImage;
    }
}
