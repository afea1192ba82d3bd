package unnamed;

/** Who sends a request and from where, added to the JSON services' requests. */
public class DataStaticInfo {

    public String userId;
    public String cellId;
    public String platform = "android";
}
