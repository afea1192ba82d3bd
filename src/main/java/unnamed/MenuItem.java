package unnamed;

/** An entry of the neighbour circle's menu: its name, its icon (a drawable name or a picture URL) and its circle code. */
public class MenuItem {

    public String name;
    public String icon;
    private String typeset;

    public MenuItem(String name, String icon, String typeset) {
        this.name = name;
        this.icon = icon;
        this.typeset = typeset;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getTypeset() {
        return typeset;
    }
}
