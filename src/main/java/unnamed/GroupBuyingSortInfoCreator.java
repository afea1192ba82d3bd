package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.GroupBuyingSortInfo;

/** Parcelable.Creator of {@link GroupBuyingSortInfo}; the model's parcel constructor reads the fields. */
public class GroupBuyingSortInfoCreator implements Parcelable.Creator<GroupBuyingSortInfo> {

    @Override
    public GroupBuyingSortInfo createFromParcel(Parcel source) {
        return new GroupBuyingSortInfo(source, this);
    }

    @Override
    public GroupBuyingSortInfo[] newArray(int size) {
        return new GroupBuyingSortInfo[size];
    }
}
