package unnamed;

/** A city of the city database: its name, the pinyin it sorts by, and its id. */
public class City {

    private final String name;
    private final String pinyin;
    private final String id;

    public City(String name, String pinyin, String id) {
        this.name = name;
        this.pinyin = pinyin;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPinyi() {
        return pinyin;
    }

    public String getId() {
        return id;
    }
}
