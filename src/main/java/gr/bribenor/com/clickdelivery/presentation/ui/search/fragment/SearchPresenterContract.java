/*
 * Declares the search screen's data operations: tab and area state set by the caller, recent
 * searches, component loads for autocomplete and full search, and event posts. Loads return Single
 * values. The recent-term writes return Completable, which signals only completion or an error.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.fragment;

import java.util.List;

import app.domain.result.ApiError;
import app.search.items.SearchItem;
import com.bribenor.domain.model.address.DomainArea;
import com.bribenor.domain.model.shopList.Filter;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.SearchSuggestionViewHolder;
import interactor.Interactor;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * The search screen's interactor (written from its implementer SearchPresenter and its user
 * SearchPresenter2, which reads selectedTab as a property).
 */
public interface SearchPresenterContract extends Interactor {
    void setOriginTab(String originView);

    void setPreviousTab(SearchTab previousTab);

    void setSelectedTab(String tab);

    /**
     * Returns a SearchTab, while setSelectedTab takes a String, so the getter and setter do not
     * share one type.
     */
    SearchTab getSelectedTab();

    void setArea(DomainArea area);

    Single<List<SearchItem>> getRecentSearches();

    Single<ApiError> getAutocompleteComponents(String term);

    Single<ApiError> getSearchComponents(String term, String latestMetadata, List<Filter> filters);

    Completable deleteRecentItem(SearchSuggestionViewHolder.SearchSuggestionItem dataModel);

    Completable saveRecentTerm(String term, String description, String selectedTab);

    void postRecentTermClickedEvent(SearchSuggestionViewHolder.SearchSuggestionItem dataModel, String searchTerm, int position);

    void postSearchSuggestionClickedEvent(String searchTerm, String title, Long shopId, int position);
}
