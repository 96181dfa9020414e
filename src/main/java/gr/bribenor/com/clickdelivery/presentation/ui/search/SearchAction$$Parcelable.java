/*
 * Wraps a SearchAction in an Android Parcelable using the Parceler IdentityCollection scheme.
 * write records each distinct instance once: its first occurrence writes a new identity key
 * followed by the constant's name, and later occurrences in the same collection write only the
 * key. read mirrors this: it reuses the cached instance for a known key and otherwise rebuilds the
 * constant from its name. CREATOR starts a fresh IdentityCollection for each top-level read.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class SearchAction$$Parcelable implements Parcelable, ParcelWrapper<SearchAction> {
  private SearchAction searchAction$$0;

  public SearchAction$$Parcelable(SearchAction searchAction$$2) {
    searchAction$$0 = searchAction$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(searchAction$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(SearchAction searchAction$$1, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(searchAction$$1);
    // A key other than -1 means this instance was already written with this collection, so only
    // its key is written.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(searchAction$$1));
      // A null action writes a null name, which read turns back into null.
      parcel.writeString(searchAction$$1 == null ? null : searchAction$$1.name());
    }
  }

  public static final Creator<SearchAction$$Parcelable> CREATOR = new Creator<SearchAction$$Parcelable>() {
    @Override
    public SearchAction$$Parcelable createFromParcel(Parcel parcel) {
      return new SearchAction$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SearchAction$$Parcelable[] newArray(int size) {
      return new SearchAction$$Parcelable[size];
    }
  };

  public static SearchAction read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // A reserved key marks an instance that is still being built, so meeting one again means a
      // loop.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SearchAction) identityCollection.get(identity);
    }
    SearchAction searchAction$$2;
    String enum_name = parcel.readString();
    // Enum.valueOf throws IllegalArgumentException if the name matches no constant.
    searchAction$$2 = enum_name == null ? null : Enum.valueOf(SearchAction.class, enum_name);
    identityCollection.put(identity, searchAction$$2);
    return searchAction$$2;
  }

  @Override
  public SearchAction getParcel() {
    return searchAction$$0;
  }
}
