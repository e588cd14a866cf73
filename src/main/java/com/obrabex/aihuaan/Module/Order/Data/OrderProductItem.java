package com.obrabex.aihuaan.Module.Order.Data;

import java.io.Serializable;

/**
 * One line of a goods order (an item of OrderData), filled by Gson. Serializable, since a line is
 * handed to the after-sale screen as an extra.
 */
public class OrderProductItem implements Serializable {
    private String packageId;
    private String packageName;
    private String itemCoverImg;
    /**
     * Price of one and the number bought, as text.
     */
    private String sellingPrice;
    private String buyNum;

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getItemCoverImg() {
        return itemCoverImg;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getBuyNum() {
        return buyNum;
    }
}
