package unnamed;

/** The head of a server reply, whose result code may be spelled resultCode or resultcode. */
public class ResponseHead {

    private String resultCode;

    private String resultcode;

    private String errormsg;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultcode() {
        return resultcode;
    }

    public String getErrormsg() {
        return errormsg;
    }
}
