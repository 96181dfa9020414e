/*
 * Captures a failed search: the screen, the term searched, the error message, the shop, the
 * vertical and two request ids, one for autocomplete and one for the full search. The eight final
 * values are set only by the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SearchErrorEvent {
    private final String mScreenType;
    private final String mSearchedTerm;
    private final String mErrorMessage;
    private final Long mShopId;
    private final String mShopName;
    private final String mVerticalType;
    /**
     * Kept separate from searchRequestId; both are plain Strings and either may be null.
     */
    private final String autocompleteSearchRequestId;
    private final String searchRequestId;

    /**
     * The parameters reuse the m-prefixed field names. The shop id is the only non-String, so
     * swapping any two of the other seven compiles.
     */
    public SearchErrorEvent(String mScreenType, String mSearchedTerm, String mErrorMessage, Long mShopId, String mShopName, String mVerticalType, String autocompleteSearchRequestId, String searchRequestId) {
        this.mScreenType = mScreenType;
        this.mSearchedTerm = mSearchedTerm;
        this.mErrorMessage = mErrorMessage;
        this.mShopId = mShopId;
        this.mShopName = mShopName;
        this.mVerticalType = mVerticalType;
        this.autocompleteSearchRequestId = autocompleteSearchRequestId;
        this.searchRequestId = searchRequestId;
    }

    public String getAutocompleteSearchRequestId() {
        return autocompleteSearchRequestId;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public String getScreenType() {
        return mScreenType;
    }

    public String getSearchRequestId() {
        return searchRequestId;
    }

    /**
     * The getter says Searched, matching the field, not Search as in the other events'
     * getSearchTerm.
     */
    public String getSearchedTerm() {
        return mSearchedTerm;
    }

    public Long getShopId() {
        return mShopId;
    }

    public String getShopName() {
        return mShopName;
    }

    public String getVerticalType() {
        return mVerticalType;
    }
}
