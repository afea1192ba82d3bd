package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.ParamList;

/** Parcelable.Creator of {@link ParamList}; the model's parcel constructor reads the fields. */
public class ParamListCreator implements Parcelable.Creator<ParamList> {

    @Override
    public ParamList createFromParcel(Parcel source) {
        return new ParamList(source, this);
    }

    @Override
    public ParamList[] newArray(int size) {
        return new ParamList[size];
    }
}
