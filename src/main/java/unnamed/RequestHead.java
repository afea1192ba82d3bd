package unnamed;

/** The head of a ctrl.json request: the action. */
public class RequestHead {

    private String action;
    private String resultCode;
    private String errorMsg;

    public void setAction(String action) {
        this.action = action;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
