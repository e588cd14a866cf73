/*
 * Holds one travel route with id, image, routeName and routeType; its picture field is image, not
 * mainImg as in Index_Scenery_Tour_Data, so shared display code needs a separate getter call.
 */
package com.hf.retrofitlib.home.bean;

public class Index_Scenery_travel_Data {

    private String id;
    private String image;
    private String routeName;
    /**
     * routeType is not checked against any set of values.
     */
    private String routeType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getRouteType() {
        return routeType;
    }

    public void setRouteType(String routeType) {
        this.routeType = routeType;
    }
}
