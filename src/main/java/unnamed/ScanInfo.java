package unnamed;

/** What a device's QR code holds: {"id":..., "EQUIP_ID":..., "EQUIP_NAME":...}. */
public class ScanInfo {

    private String id;
    private String EQUIP_ID;
    private String EQUIP_NAME;

    public String getId() {
        return id;
    }

    public String getName() {
        return EQUIP_NAME;
    }
}
