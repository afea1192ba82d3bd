package unnamed;

import java.io.Serializable;
import java.util.List;

/** A day of a device's inspection, repair or maintenance records. */
public class EquipmentRecord implements Serializable {

    private String recordTime;
    private List<EquipmentSubRecord> recordList;

    public String getRecordTime() {
        return recordTime;
    }

    public List<EquipmentSubRecord> getRecordList() {
        return recordList;
    }

    /** One record: what was done, by whom, when. */
    public static class EquipmentSubRecord implements Serializable {
        private String content;
        private String name;
        private String time;

        public String getContent() {
            return content;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }
    }
}
