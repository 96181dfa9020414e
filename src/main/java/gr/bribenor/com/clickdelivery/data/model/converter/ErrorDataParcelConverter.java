package gr.bribenor.com.clickdelivery.data.model.converter;

import android.os.Parcel;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.parceler.ParcelConverter;

/**
 * Carries a response's error_data (a Gson JsonElement) through a Parcel as its JSON text; null
 * stays null.
 */
public class ErrorDataParcelConverter implements ParcelConverter<JsonElement> {

    @Override
    public void toParcel(JsonElement input, Parcel parcel) {
        parcel.writeString(input == null ? null : input.toString());
    }

    @Override
    public JsonElement fromParcel(Parcel parcel) {
        String json = parcel.readString();
        return json == null ? null : JsonParser.parseString(json);
    }
}
