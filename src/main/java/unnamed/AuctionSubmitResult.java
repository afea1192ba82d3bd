package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The answer to a bid in an auction (intergralauction_submit_data); the first commit reads none of its fields. */
public class AuctionSubmitResult implements Parcelable {

    private AuctionSubmitResult(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<AuctionSubmitResult> CREATOR = new Creator<AuctionSubmitResult>() {
        @Override
        public AuctionSubmitResult createFromParcel(Parcel in) {
            return new AuctionSubmitResult(in);
        }

        @Override
        public AuctionSubmitResult[] newArray(int size) {
            return new AuctionSubmitResult[size];
        }
    };
}
