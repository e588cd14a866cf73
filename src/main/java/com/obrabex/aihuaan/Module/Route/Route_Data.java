package com.obrabex.aihuaan.Module.Route;

/**
 * The automatic-guide flag, handed as JSON to the route page's script.
 */
public class Route_Data {
    private boolean automatic;

    public void setAutomatic(boolean automatic) {
        this.automatic = automatic;
    }
}
