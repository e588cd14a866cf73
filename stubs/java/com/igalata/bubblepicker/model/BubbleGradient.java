// Stand-in for Bubble-Picker's BubbleGradient (not served by any registry): a bubble's two colours
// and direction (0 horizontal, else vertical).
package com.igalata.bubblepicker.model;

public class BubbleGradient {

    private final int startColor;
    private final int endColor;
    private final int direction;

    public BubbleGradient(int startColor, int endColor, int direction) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.direction = direction;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public int getDirection() {
        return direction;
    }
}
