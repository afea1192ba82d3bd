package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A community's common telephone number (response_telephone_num_data); the first commit reads none of its fields, the screen gets the list's text too. */
public class TelephoneNumItem implements Parcelable {

    private TelephoneNumItem(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<TelephoneNumItem> CREATOR = new Creator<TelephoneNumItem>() {
        @Override
        public TelephoneNumItem createFromParcel(Parcel in) {
            return new TelephoneNumItem(in);
        }

        @Override
        public TelephoneNumItem[] newArray(int size) {
            return new TelephoneNumItem[size];
        }
    };
}
