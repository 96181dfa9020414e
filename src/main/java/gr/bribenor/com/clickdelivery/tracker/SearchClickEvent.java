/*
 * Records a click on a search result: the vertical and screen type, the section it sat in, the
 * clicked item, the search term and its position. The six final values are set by the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SearchClickEvent {
    private final String verticalType;
    private final String screenType;
    private final String searchSection;
    private final String clickItem;
    private final String searchTerm;
    /**
     * A boxed Integer, so the position may be null.
     */
    private final Integer searchPosition;


    /**
     * Five Strings come in a row; only the position's type guards against misordered arguments.
     */
    public SearchClickEvent(String verticalType, String screenType, String searchSection, String clickItem, String searchTerm, Integer searchPosition) {
        this.verticalType = verticalType;
        this.screenType = screenType;
        this.searchSection = searchSection;
        this.clickItem = clickItem;
        this.searchTerm = searchTerm;
        this.searchPosition = searchPosition;
    }

    public String getClickItem() {
        return clickItem;
    }

    public String getScreenType() {
        return screenType;
    }

    public Integer getSearchPosition() {
        return searchPosition;
    }

    public String getSearchSection() {
        return searchSection;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
