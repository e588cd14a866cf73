/*
 * Holds one ticket as plain fields: its code, a count, a spec image and name, the ticket name and
 * a price string. It implements Serializable, so it can be handed between screens through an
 * Intent or a Bundle.
 */
package com.hf.retrofitlib.order.bean;

import java.io.Serializable;

public class QrcodeTicketBean implements Serializable {

    private String ticketCode;
    /**
     * An int that reads 0 until set. The price, by contrast, stays a string and must be parsed
     * before any arithmetic.
     */
    private int ticketNum;
    private String specImage;
    private String ticketName;
    private String price;
    private String specName;

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }

    public String getSpecImage() {
        return specImage;
    }

    public void setSpecImage(String specImage) {
        this.specImage = specImage;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }
}
