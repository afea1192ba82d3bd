package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A device of the community: its code, state, place, maintaining department and pictures. */
public class EquipmentInfo implements Serializable {

    private String name;
    private String code;
    private String state;
    private String address;
    private String deptName;
    private List<Pic> picList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getState() {
        return state;
    }

    public String getAddress() {
        return address;
    }

    public String getDeptName() {
        return deptName;
    }

    public List<Pic> getPicList() {
        return picList;
    }

    /** A picture of the device, small and full size. */
    public static class Pic implements Serializable {
        private String smallurl;
        private String url;

        public String getSmallurl() {
            return smallurl;
        }

        public String getUrl() {
            return url;
        }
    }
}
