package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.PreferentialInfo;

/** Parcelable.Creator of {@link PreferentialInfo}; the model's parcel constructor reads the fields. */
public class PreferentialInfoCreator implements Parcelable.Creator<PreferentialInfo> {

    @Override
    public PreferentialInfo createFromParcel(Parcel source) {
        return new PreferentialInfo(source, this);
    }

    @Override
    public PreferentialInfo[] newArray(int size) {
        return new PreferentialInfo[size];
    }
}
