package unnamed;

import java.io.Serializable;

/** A message pushed to the user, as the message_record table keeps it. */
public class PushMessage implements Serializable {
    public String id;
    public String date;
    public String content;
    public String title;
    public String type;
}
