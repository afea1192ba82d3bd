package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.BlockData;

/** Parcelable.Creator of {@link BlockData}; the model's parcel constructor reads the fields. */
public class BlockDataCreator implements Parcelable.Creator<BlockData> {

    @Override
    public BlockData createFromParcel(Parcel source) {
        return new BlockData(source, this);
    }

    @Override
    public BlockData[] newArray(int size) {
        return new BlockData[size];
    }
}
