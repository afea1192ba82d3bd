package unnamed;

import java.io.Serializable;
import java.util.List;

/** The neighbour circle's topics, as the getCircleDetail service answers; resultCode "0000" = success. */
public class CircleListResponse implements Serializable {

    private String resultCode;
    private String resultMsg;
    private List<CircleItem> detailList;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<CircleItem> getDetailList() {
        return detailList;
    }

    /** One topic; two items are the same topic when their circle ids are. */
    public static class CircleItem implements Serializable {
        private String circleId;
        private String topic;
        private String content;
        private String userName;
        private String createTime;
        private CircleType typeInfo;
        private int reviewCount;
        private int likesCount;
        private int forwardCount;

        public String getCircleId() {
            return circleId;
        }

        public String getTopic() {
            return topic;
        }

        public String getContent() {
            return content;
        }

        public String getUserName() {
            return userName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public CircleType getTypeInfo() {
            return typeInfo;
        }

        public int getReviewCount() {
            return reviewCount;
        }

        public void setReviewCount(int reviewCount) {
            this.reviewCount = reviewCount;
        }

        public int getLikesCount() {
            return likesCount;
        }

        public void setLikesCount(int likesCount) {
            this.likesCount = likesCount;
        }

        public int getForwardCount() {
            return forwardCount;
        }

        public void setForwardCount(int forwardCount) {
            this.forwardCount = forwardCount;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof CircleItem && circleId != null && circleId.equals(((CircleItem) other).circleId);
        }

        @Override
        public int hashCode() {
            return circleId == null ? 0 : circleId.hashCode();
        }
    }
}
