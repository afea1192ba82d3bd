package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.BlockList;

/** Parcelable.Creator of {@link BlockList}; the model's parcel constructor reads the fields. */
public class BlockListCreator implements Parcelable.Creator<BlockList> {

    @Override
    public BlockList createFromParcel(Parcel source) {
        return new BlockList(source, this);
    }

    @Override
    public BlockList[] newArray(int size) {
        return new BlockList[size];
    }
}
