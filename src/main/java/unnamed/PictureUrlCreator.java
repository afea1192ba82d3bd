package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.PictureUrl;

/** Parcelable.Creator of {@link PictureUrl}; the model's parcel constructor reads the fields. */
public class PictureUrlCreator implements Parcelable.Creator<PictureUrl> {

    @Override
    public PictureUrl createFromParcel(Parcel source) {
        return new PictureUrl(source, this);
    }

    @Override
    public PictureUrl[] newArray(int size) {
        return new PictureUrl[size];
    }
}
