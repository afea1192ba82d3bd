package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.easemob.chat.entity.BookServices;

/** Parcelable.Creator of {@link BookServices}; the model's parcel constructor reads the fields. */
public class BookServicesCreator implements Parcelable.Creator<BookServices> {

    @Override
    public BookServices createFromParcel(Parcel source) {
        return new BookServices(source);
    }

    @Override
    public BookServices[] newArray(int size) {
        return new BookServices[size];
    }
}
