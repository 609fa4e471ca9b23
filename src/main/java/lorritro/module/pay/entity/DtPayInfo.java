package lorritro.module.pay.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether a paid service (tinnitus improvement, hearing test) is paid for, and its prices. A reply
 * that says nothing reads as unpaid.
 */
public class DtPayInfo {
    private boolean tinnitusPaid;
    private boolean hearingPaid;
    private List<Price> priceList;

    public boolean needTinnitusPay() {
        return !tinnitusPaid;
    }

    public boolean needHearingPay() {
        return !hearingPaid;
    }

    public List<Price> getPriceList() {
        return priceList == null ? new ArrayList<>() : priceList;
    }

    public static class Price {
        private String id;
        private String name;
        private float price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public float getPrice() {
            return price;
        }
    }
}
