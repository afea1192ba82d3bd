package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.GoodPicture;

/** Parcelable.Creator of {@link GoodPicture}; the model's parcel constructor reads the fields. */
public class GoodPictureCreator implements Parcelable.Creator<GoodPicture> {

    @Override
    public GoodPicture createFromParcel(Parcel source) {
        return new GoodPicture(source, this);
    }

    @Override
    public GoodPicture[] newArray(int size) {
        return new GoodPicture[size];
    }
}
