package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A comment on a gift: who wrote it, to whom it answers, what and when. */
public class CommentDetail implements Parcelable {

    private String reviewPersonId;
    private String userName;
    private String toUserName;
    private String content;
    private String reviewTime;

    public CommentDetail() {
    }

    private CommentDetail(Parcel in) {
        reviewPersonId = in.readString();
        userName = in.readString();
        toUserName = in.readString();
        content = in.readString();
        reviewTime = in.readString();
    }

    public String getReviewPersonId() {
        return reviewPersonId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getContent() {
        return content;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reviewPersonId);
        dest.writeString(userName);
        dest.writeString(toUserName);
        dest.writeString(content);
        dest.writeString(reviewTime);
    }

    public static final Creator<CommentDetail> CREATOR = new Creator<CommentDetail>() {
        @Override
        public CommentDetail createFromParcel(Parcel source) {
            return new CommentDetail(source);
        }

        @Override
        public CommentDetail[] newArray(int size) {
            return new CommentDetail[size];
        }
    };
}
