/*
 * Wraps a single message string, given at construction, for a shopping-cart event.
 */
package com.obrabex.aihuaan.Module.Order.Data;

//事件
public class ShopCarEvent {
    private String msg;

    public ShopCarEvent(String msg) {
        this.msg = msg;
    }
}
