package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.easemob.chat.entity.ConsultingInfo;

/** Parcelable.Creator of {@link ConsultingInfo}; the model's parcel constructor reads the fields. */
public class ConsultingInfoCreator implements Parcelable.Creator<ConsultingInfo> {

    @Override
    public ConsultingInfo createFromParcel(Parcel source) {
        return new ConsultingInfo(source, this);
    }

    @Override
    public ConsultingInfo[] newArray(int size) {
        return new ConsultingInfo[size];
    }
}
