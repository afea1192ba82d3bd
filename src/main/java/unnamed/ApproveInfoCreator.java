package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.ApproveInfo;

/** Parcelable.Creator of {@link ApproveInfo}; the model's parcel constructor reads the fields. */
public class ApproveInfoCreator implements Parcelable.Creator<ApproveInfo> {

    @Override
    public ApproveInfo createFromParcel(Parcel source) {
        return new ApproveInfo(source, this);
    }

    @Override
    public ApproveInfo[] newArray(int size) {
        return new ApproveInfo[size];
    }
}
