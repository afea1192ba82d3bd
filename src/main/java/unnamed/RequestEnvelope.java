package unnamed;

/** A ctrl.json request built as objects: its head and body. */
public class RequestEnvelope {

    private RequestHead head;
    private RequestBody body;

    public void setHead(RequestHead head) {
        this.head = head;
    }

    public void setBody(RequestBody body) {
        this.body = body;
    }
}
