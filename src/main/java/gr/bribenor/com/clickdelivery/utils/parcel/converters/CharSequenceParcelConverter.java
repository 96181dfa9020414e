package gr.bribenor.com.clickdelivery.utils.parcel.converters;

import android.os.Parcel;
import android.text.TextUtils;

import org.parceler.ParcelConverter;

/**
 * Carries a CharSequence (styled text included) through a Parcel with the framework's own
 * CharSequence form; null stays null. Written from its callers (DialogOptions$$Parcelable,
 * CharSequence$$Parcelable).
 */
public class CharSequenceParcelConverter implements ParcelConverter<CharSequence> {

    @Override
    public void toParcel(CharSequence input, Parcel parcel) {
        TextUtils.writeToParcel(input, parcel, 0);
    }

    @Override
    public CharSequence fromParcel(Parcel parcel) {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }
}
