/*
 * Holds a searched term, a matched term, a search type, a screen type and an int position, set
 * only by the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SearchResultEvent {
    private String mScreenType;
    private String mSearchedTerm;
    private String mMatchedTerm;
    private String mSearchType;
    /**
     * Primitive int, so it cannot be null; no range is checked.
     */
    private int mPosition;

    public SearchResultEvent(String mScreenType, String mSearchedTerm,
                             String mMatchedTerm, String mSearchType, int mPosition) {
        this.mScreenType = mScreenType;
        this.mSearchedTerm = mSearchedTerm;
        this.mMatchedTerm = mMatchedTerm;
        this.mSearchType = mSearchType;
        this.mPosition = mPosition;
    }

    /**
     * Returns mMatchedTerm, the value passed as the third constructor argument.
     */
    public String getMatchTerm() {
        return mMatchedTerm;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getScreenType() {
        return mScreenType;
    }

    public String getSearchType() {
        return mSearchType;
    }

    public String getSearchedTerm() {
        return mSearchedTerm;
    }
}
