package unnamed;

import java.io.Serializable;

/** A coupon the user can pay part of an order with: its id, name and value in yuan. */
public class CouponData implements Serializable {

    private String couponId;
    private String couponName;
    private String couponMoney;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponMoney() {
        return couponMoney;
    }
}
