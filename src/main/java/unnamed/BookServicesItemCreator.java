package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.easemob.chat.entity.BookServicesItem;

/** Parcelable.Creator of {@link BookServicesItem}; the model's parcel constructor reads the fields. */
public class BookServicesItemCreator implements Parcelable.Creator<BookServicesItem> {

    @Override
    public BookServicesItem createFromParcel(Parcel source) {
        return new BookServicesItem(source);
    }

    @Override
    public BookServicesItem[] newArray(int size) {
        return new BookServicesItem[size];
    }
}
