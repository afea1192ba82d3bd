package unnamed;

import java.util.List;

/** The body of a ctrl.json request: its data, the list it carries and the common parameters. */
public class RequestBody {

    private Object data;
    private Object datastatic;
    private List<?> list;

    public void setData(Object data) {
        this.data = data;
    }

    public void setDatastatic(Object datastatic) {
        this.datastatic = datastatic;
    }

    public void setList(List<?> list) {
        this.list = list;
    }
}
