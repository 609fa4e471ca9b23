/*
 * Carries payment details: a WhetherPay flag, a Tingdou amount and a list of PriceBean entries.
 * Each entry describes one price option with names, prices, counts and a sorts value. Reading is
 * lenient: the list getter and the PriceBean string getters replace null with an empty value.
 * Numeric fields fall back to Java's zero defaults when never set.
 */
package lorritro.module.tinnitus.entity;

import java.util.ArrayList;
import java.util.List;

public class TinnitusPayInfo {
    private int WhetherPay;
    private float Tingdou;
    private List<PriceBean> Pricelist;

    public List<PriceBean> getPricelist() {
        // A null list yields a fresh empty ArrayList that is not stored, so adding to it leaves
        // this object unchanged; to modify a list in place, set it with setPricelist first.
        return Pricelist == null ? new ArrayList<>() : Pricelist;
    }

    public float getTingdou() {
        return Tingdou;
    }

    public int getWhetherPay() {
        return WhetherPay;
    }

    public void setPricelist(List<PriceBean> pricelist) {
        Pricelist = pricelist;
    }

    public void setTingdou(float tingdou) {
        Tingdou = tingdou;
    }

    public void setWhetherPay(int whetherPay) {
        WhetherPay = whetherPay;
    }

    /**
     * Static nested class, so instances need no enclosing TinnitusPayInfo.
     */
    public static class PriceBean {
        private int enableShutdown;

        private String nameType;
        private String name;
        private float discountPrice;
        private int frequency;
        private int termValidity;
        private float vals;
        private String type;
        private int sorts;
        private String id;

        /**
         * Prices are floats, so a value such as 0.1 is held only approximately.
         */
        public float getDiscountPrice() {
            return discountPrice;
        }

        public int getEnableShutdown() {
            return enableShutdown;
        }

        public int getFrequency() {
            return frequency;
        }

        public String getId() {
            // id, name, nameType and type all return "" instead of null, so callers can compare or
            // display them without null checks.
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getNameType() {
            return nameType == null ? "" : nameType;
        }

        public int getSorts() {
            return sorts;
        }

        public int getTermValidity() {
            return termValidity;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public float getVals() {
            return vals;
        }

        public void setDiscountPrice(float discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setEnableShutdown(int enableShutdown) {
            this.enableShutdown = enableShutdown;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNameType(String nameType) {
            this.nameType = nameType;
        }

        public void setSorts(int sorts) {
            this.sorts = sorts;
        }

        public void setTermValidity(int termValidity) {
            this.termValidity = termValidity;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVals(float vals) {
            this.vals = vals;
        }
    }
}
