package unnamed;

/** The head of a server reply, with a numeric result code (0 = success). */
public class ResponseHead2 {

    private int resultcode;

    private String errormsg;

    public int getResultcode() {
        return resultcode;
    }

    public String getErrormsg() {
        return errormsg;
    }
}
