package unnamed;

/** Which ways of paying an order may use: who orders, of what kind, delivered where. */
public class ValidatorPayTypeData {

    private String userId;
    private String orderType;
    private String orderArea;
    private String orderStreet;
    private String addrId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderArea(String orderArea) {
        this.orderArea = orderArea;
    }

    public void setOrderStreet(String orderStreet) {
        this.orderStreet = orderStreet;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }
}
