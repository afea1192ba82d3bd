package unnamed;

import java.util.List;

/** The neighbour circle's menu as the server gives it. */
public class MenuResponse {

    private List<MenuItem> tatamenu;

    public List<MenuItem> getTatamenu() {
        return tatamenu;
    }
}
