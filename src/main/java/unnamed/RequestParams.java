package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/** The fields of a multipart post; "files" holds the paths of the files, comma-separated. */
public class RequestParams implements Parcelable {

    public HashMap<String, String> map = new HashMap<>();

    public RequestParams() {
    }

    @SuppressWarnings("unchecked")
    private RequestParams(Parcel in) {
        map = (HashMap<String, String>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(map);
    }

    public static final Creator<RequestParams> CREATOR = new Creator<RequestParams>() {
        @Override
        public RequestParams createFromParcel(Parcel source) {
            return new RequestParams(source);
        }

        @Override
        public RequestParams[] newArray(int size) {
            return new RequestParams[size];
        }
    };
}
