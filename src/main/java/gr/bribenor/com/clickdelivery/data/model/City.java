package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds a city's name and areas, filled by Gson from the "city" and "regions" JSON keys.
 */
public class City {

    @SerializedName("city")
    String mName;

    @SerializedName("regions")
    List<Area> mAreas;

    public List<Area> getAreas() {
        return mAreas;
    }

    public String getName() {
        return mName;
    }

    /**
     * False for a null list as well as an empty one.
     */
    public boolean hasAreas() {
        return mAreas != null && !mAreas.isEmpty();
    }

}
