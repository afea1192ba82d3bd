package unnamed;

/** One labelled value of a post, such as 价格 and its amount. */
public class ParamItem {

    public String label;
    public String value;

    public ParamItem(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
