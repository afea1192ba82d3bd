package unnamed;

/** The head of a reply whose result code is read as resultcode. */
public class ResultCodeHead {

    private int resultcode;

    public int getResultCode() {
        return resultcode;
    }
}
