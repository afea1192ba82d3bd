package unnamed;

import java.util.ArrayList;

/** The property notices of a user, newest first. */
public class AnnouncementList<T> extends ArrayList<T> {
}
