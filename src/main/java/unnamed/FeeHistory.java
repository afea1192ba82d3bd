package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A payment of a house's property fee: the item, the amount (fen), when; logType 3 void, 4 red
 * reversal, 5 payment; payfrom 6 a refund.
 */
public class FeeHistory implements Parcelable {

    public String payId;
    public String itemname;
    public String fee;
    public String payDate;
    public String logType;
    public String payfrom;

    public FeeHistory() {
    }

    private FeeHistory(Parcel in) {
        payId = in.readString();
        itemname = in.readString();
        fee = in.readString();
        payDate = in.readString();
        logType = in.readString();
        payfrom = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payId);
        dest.writeString(itemname);
        dest.writeString(fee);
        dest.writeString(payDate);
        dest.writeString(logType);
        dest.writeString(payfrom);
    }

    public static final Creator<FeeHistory> CREATOR = new Creator<FeeHistory>() {
        @Override
        public FeeHistory createFromParcel(Parcel source) {
            return new FeeHistory(source);
        }

        @Override
        public FeeHistory[] newArray(int size) {
            return new FeeHistory[size];
        }
    };
}
