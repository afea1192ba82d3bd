package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** An entry of an auction's detail list (intergralauction_detail_list_data); the first commit reads none of its fields. */
public class AuctionDetailItem implements Parcelable {

    private AuctionDetailItem(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<AuctionDetailItem> CREATOR = new Creator<AuctionDetailItem>() {
        @Override
        public AuctionDetailItem createFromParcel(Parcel in) {
            return new AuctionDetailItem(in);
        }

        @Override
        public AuctionDetailItem[] newArray(int size) {
            return new AuctionDetailItem[size];
        }
    };
}
