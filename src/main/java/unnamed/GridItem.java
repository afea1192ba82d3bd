package unnamed;

/** A tile of a function grid: its icon and the name of its second-level function. */
public class GridItem {
    private final int resId;
    private final String secondLevelName;

    public GridItem(int resId, String secondLevelName) {
        this.resId = resId;
        this.secondLevelName = secondLevelName;
    }

    public int getResId() {
        return resId;
    }

    public String getSecondLevelName() {
        return secondLevelName;
    }
}
