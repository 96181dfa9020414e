/*
 * Holds the three autocomplete lists that Gson fills from the JSON keys popular, restaurants and
 * terms, with RestaurantSuggestion describing each restaurant entry. The fields are
 * package-private, so the parcel helpers in this package read and write them directly, while
 * getters and setters serve other code.
 */
package gr.bribenor.com.clickdelivery.data.model.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AutocompleteSuggestion {

    /**
     * Gson leaves a field at its default when its key is missing from the JSON, so each list can
     * be null as well as empty.
     */
    @SerializedName("popular")
    List<String> mPopularList;

    @SerializedName("restaurants")
    List<RestaurantSuggestion> mRestaurantList;

    @SerializedName("terms")
    List<String> mTermsList;

    public List<String> getPopularList() { return mPopularList; }

    public List<RestaurantSuggestion> getRestaurantList() { return mRestaurantList; }

    public List<String> getTermsList() { return mTermsList; }

    public void setPopularList(List<String> pPopularList) { this.mPopularList = pPopularList; }

    public void setRestaurantList(List<RestaurantSuggestion> pRestaurantList) { this.mRestaurantList = pRestaurantList; }

    public void setTermsList (List<String> pTermsList) { this.mTermsList = pTermsList; }

    /**
     * No explicit constructor, so the parcel reader relies on the implicit no-argument one.
     */
    public static class RestaurantSuggestion {

        @SerializedName("id")
        long mId;

        @SerializedName("logo")
        String mLogo;

        /**
         * Boxed Float, so a missing rank stays null; the parcel helper writes a -1 marker for that
         * case.
         */
        @SerializedName("rank")
        Float mRank;

        @SerializedName("slug")
        String mSlug;

        @SerializedName("title")
        String mTitle;

        public long getId() { return mId; }

        public String getLogo() {
            return mLogo;
        }

        public Float getRank() {
            return mRank;
        }

        public String getSlug() { return mSlug; }

        public String getTitle() {
            return mTitle;
        }

        public void setId(long pId) {
            this.mId = pId;
        }

        public void  setLogo(String pLogo) {
            this.mLogo = pLogo;
        }

        public void setRank(Float pRank) {
            this.mRank = pRank;
        }

        public void setSlug(String pSlug) {
            this.mSlug = pSlug;
        }

        public void  setTitle (String pTitle) {
            this.mTitle= pTitle;
        }
    }
}
