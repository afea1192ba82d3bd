package unnamed;

import com.jalnovia.tatacommunity.data.model.PictureUrl;

import java.io.Serializable;
import java.util.List;

/**
 * A complaint to the property office: what and when, its handling, and the owner's rating of it.
 * state: 0 waiting, 1 being handled, 2 handled, 3 rated, 5 turned down.
 */
public class Complaint implements Serializable {

    public String id;
    public String complainContent;
    public String complainTypeName;
    public String complaintTime;
    public String dealRes;
    public String dealTime;
    public String state;
    public String visitContent;
    public String visitScore;
    public String visitTime;
    public List<PictureUrl> pictureUrlList;
}
