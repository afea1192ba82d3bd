package unnamed;

import java.io.Serializable;

/** The reply of the service/app JSON services; resultCode "0000" = success. */
public class JsonResponse implements Serializable {

    private String resultCode;
    private String resultMsg;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
