package unnamed;

import com.jalnovia.tatacommunity.R;

/** The share targets the share dialog offers. */
public enum SharePlatform {
    CHAT(0, "微信好友", R.drawable.share_chat),
    TIMELINE(1, "朋友圈", R.drawable.share_timeline),
    OTHER(2, "更多", R.drawable.share_other);

    private final int idx;
    private final String name;
    private final int resIcon;

    SharePlatform(int idx, String name, int resIcon) {
        this.idx = idx;
        this.name = name;
        this.resIcon = resIcon;
    }

    public int getIdx() {
        return idx;
    }

    public String getName() {
        return name;
    }

    public int getResIcon() {
        return resIcon;
    }
}
