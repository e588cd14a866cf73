package com.obrabex.aihuaan.Module.Scenery.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /scenic/detail: a scenic area with its tickets, filled by Gson.
 */
public class Scenic_Info_Data {

    public DataBean data;

    public static class DataBean {
        public String name;
        public String address;
        public String phone;
        /**
         * Opening hours as shown.
         */
        public String scenicTime;
        public double lat;
        public double lng;
        /**
         * Web address of the area's guide map.
         */
        public String mapUrl;
        /**
         * Image paths, separated by commas.
         */
        public String images;
        /**
         * HTML of the picture-and-text introduction.
         */
        public String contentId;
        public String areaDesc;
        /**
         * Number of reviews, as text.
         */
        public String comments;
        public List<TicketBean> ticket;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getScenicTime() {
            return scenicTime;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getMapUrl() {
            return mapUrl;
        }

        public String getImages() {
            return images;
        }

        public String getContentId() {
            return contentId;
        }

        public String getAreaDesc() {
            return areaDesc;
        }

        public String getComments() {
            return comments;
        }

        public List<TicketBean> getTicket() {
            return ticket;
        }

        /**
         * One ticket on sale. Serializable, since it is handed to the order screen as an extra.
         */
        public static class TicketBean implements Serializable {
            /**
             * The ticket's specification id, and the goods it belongs to.
             */
            public String id;
            public String goodsId;
            public String ticketName;
            public String specName;
            public String ticketBrief;
            /**
             * Price and former price as text, e.g. "35.5".
             */
            public String price;
            public String beforePrice;
            public String specImage;
            /**
             * HTML of the booking notes.
             */
            public String purchaseNotes;
            /**
             * "0" can be bought, "1" not.
             */
            public String isFrozen;
            /**
             * "0" hides the notes and the buy button.
             */
            public String payOpen;

            public String getId() {
                return id;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getTicketName() {
                return ticketName;
            }

            public String getSpecName() {
                return specName;
            }

            public String getTicketBrief() {
                return ticketBrief;
            }

            public String getPrice() {
                return price;
            }

            public String getBeforePrice() {
                return beforePrice;
            }

            public String getSpecImage() {
                return specImage;
            }

            public String getPurchaseNotes() {
                return purchaseNotes;
            }

            public String getIsFrozen() {
                return isFrozen;
            }

            public String getPayOpen() {
                return payOpen;
            }

            public void setPayOpen(String payOpen) {
                this.payOpen = payOpen;
            }
        }
    }
}
