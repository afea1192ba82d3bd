package unnamed;

import java.io.Serializable;

/** The circle (kind of topic) a topic belongs to, with the colour its pages use. */
public class CircleType implements Serializable {

    private String typeId;
    private String typeName;
    private String backgroundColor;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
