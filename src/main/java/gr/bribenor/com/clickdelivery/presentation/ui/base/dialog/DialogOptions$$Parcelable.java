/*
 * Serializes a DialogOptions to and from an Android Parcel for Parceler, which is how
 * AlertDialogFragment carries its options in fragment arguments. write emits an identity token
 * followed by every field, and read consumes the same sequence, so both must list the fields in
 * exactly the same order and types. An IdentityCollection tracks instances already handled, so a
 * repeated reference to the same object travels as its token alone.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.dialog;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.utils.parcel.converters.CharSequenceParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DialogOptions$$Parcelable implements Parcelable, ParcelWrapper<DialogOptions> {

  private DialogOptions dialogOptions;

  public static final Creator<DialogOptions$$Parcelable> CREATOR = new Creator<DialogOptions$$Parcelable>() {
    @Override
    public DialogOptions$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level unparcel starts with an empty identity map, so tokens refer only to objects
      // within this one parcel.
      return new DialogOptions$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public DialogOptions$$Parcelable[] newArray(int size) {
      return new DialogOptions$$Parcelable[size];
    }
  };

  public DialogOptions$$Parcelable(DialogOptions dialogOptions) {
    this.dialogOptions = dialogOptions;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(dialogOptions, parcel, flags, new IdentityCollection());
  }

  @Override
  public DialogOptions getParcel() {
    return dialogOptions;
  }

  public static DialogOptions read(Parcel parcel, IdentityCollection identityMap) {
    DialogOptions dialogOptions;
    int token = parcel.readInt();
    // A known token means this object was already read earlier in the parcel; a reserved but
    // unfilled one means its construction is still under way, which only a reference cycle can
    // cause.
    if (identityMap.containsKey(token)) {
      if (identityMap.isReserved(token)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (DialogOptions) identityMap.get(token);
    }
    // Reserve the ID for this object for other objects
    int key = identityMap.reserve();
    // Order here mirrors write: four texts, four resource ids, the tag, cancelability as an int,
    // then the Bundle.
    CharSequence title = new CharSequenceParcelConverter().fromParcel(parcel);
    CharSequence message = new CharSequenceParcelConverter().fromParcel(parcel);
    CharSequence accept = new CharSequenceParcelConverter().fromParcel(parcel);
    CharSequence reject = new CharSequenceParcelConverter().fromParcel(parcel);
    int titleRes;
    titleRes = parcel.readInt();
    int messageRes;
    messageRes = parcel.readInt();
    int acceptRes;
    acceptRes = parcel.readInt();
    int rejectRes;
    rejectRes = parcel.readInt();
    String tag;
    tag = parcel.readString();
    boolean isCancelable;
    // write stores 1 or 0, so any other value reads as false.
    isCancelable = parcel.readInt() == 1;
    Bundle data = parcel.readBundle(DialogOptions$$Parcelable.class.getClassLoader());
    dialogOptions = new DialogOptions(title, message, accept, reject, titleRes, messageRes, acceptRes, rejectRes, tag, isCancelable, data);
    identityMap.put(key, dialogOptions);
    // Registering under both the reserved key and the incoming token lets later references, which
    // carry the writer's token, resolve to this instance.
    identityMap.put(token, dialogOptions);
    return dialogOptions;
  }

  public static void write(DialogOptions dialogOptions, Parcel parcel, int flags, IdentityCollection identityMap) {
    int token = identityMap.getKey(dialogOptions);
    // getKey returns -1 for an instance not yet written; otherwise only its token is written,
    // matching the early return in read.
    if (token != -1) {
      parcel.writeInt(token);
    } else {
      parcel.writeInt(identityMap.put(dialogOptions));
      new CharSequenceParcelConverter().toParcel(dialogOptions.mTitle, parcel);
      new CharSequenceParcelConverter().toParcel(dialogOptions.mMessage, parcel);
      new CharSequenceParcelConverter().toParcel(dialogOptions.mAccept, parcel);
      new CharSequenceParcelConverter().toParcel(dialogOptions.mReject, parcel);
      parcel.writeInt(dialogOptions.mTitleRes);
      parcel.writeInt(dialogOptions.mMessageRes);
      parcel.writeInt(dialogOptions.mAcceptRes);
      parcel.writeInt(dialogOptions.mRejectRes);
      parcel.writeString(dialogOptions.mTag);
      parcel.writeInt(dialogOptions.mIsCancelable ? 1 : 0);
      parcel.writeBundle(dialogOptions.mData);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
