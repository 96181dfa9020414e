/*
 * Builds the flat list of rows shown under a restaurant search box and renders them in one row
 * layout. setAutocompleteTerms rebuilds mSearchEntries from the stored recent terms and an
 * AutocompleteSuggestion. In the default mode it lists recent terms and then popular terms. In the
 * custom mode it lists restaurants, then terms, then a final "searching for" row. bind reads those
 * entries and picks the section header from position and category, and the font and logo from the
 * tag. Taps go from ViewHolder to the listener registered with setOnItemClickedListener.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.adapter.restaurantSearch;

import timber.log.Timber;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion;
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager;
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.BaseItemAdapter;
import gr.bribenor.com.clickdelivery.utils.AppUtils;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;
import gr.bribenor.com.clickdelivery.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import s.d_2;

public class SearchOptionsAdapter extends BaseItemAdapter {

  /**
   * Type values accepted by setAutocompleteTerms; an empty search term overrides either one with
   * the default type.
   */
  public static final String TYPE_SEARCH_DEFAULT_RESULT = "action_search_default_result";
  public static final String TYPE_SEARCH_CUSTOM_RESULT = "action_search_custom_result";
  /**
   * Tag of restaurant rows, the only tag for which bind loads the entry's icon as a remote logo.
   */
  public static final String TAG_RESTAURANT = "tag_restaurant";

  private static final String TAG_DEFAULT = "tag_default";
  private static final String TAG_SEARCHED_TERM = "tag_searched_term";

  /**
   * Stored as the icon of non-restaurant rows, but bind never reads it for them and draws a fixed
   * search drawable instead.
   */
  private static final String DEFAULT_SEARCH_ICON = "default_search_icon";

  /**
   * Categories decide only which section header bind shows above a row.
   */
  private static final int RECENT_CATEGORY = 1;
  private static final int SUGGESTION_CATEGORY = 0;

  private static final int POPULAR_CATEGORY = 2;

  private final int MAX_SHOWING_RESTAURANTS = 3;

  /**
   * Logo sizes in dp, converted to pixels in fixLogoLayoutParams.
   */
  private final int RESTAURANT_LOGO_DIMEN = 36;

  private final int DEFAULT_LOGO_DIMEN = 16;

  /**
   * Replaced on every setAutocompleteTerms call; bind uses its size as the index of the first
   * popular row.
   */
  private List<String> mRecentSearchTermsList = new ArrayList<>();
  private List<SearchEntry> mSearchEntries = new ArrayList<>();
  /**
   * Stays null until a non-null model arrives, and bind does nothing while it is null.
   */
  private AutocompleteSuggestion mAutocompleteSuggestion;
  private OnTermSelectedListener mListener;

  @Override
  public int getBaseItemViewType(int position) {
    // Every row uses the same view type and layout.
    return 0;
  }

  @Override
  public int getBaseItemCount() {
    return mSearchEntries.size();
  }

  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
    ((BaseViewHolder) baseViewHolder).bind(position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    return new ViewHolder(inflater.inflate(R.layout.list_item_search_option, parent, false));
  }

  /**
   * Set the lists with the relative terms and restaurants
   *
   * @param type which determines which results to be displayed
   * @param model The result model
   * @param searchTerm The search term
   */
  public void setAutocompleteTerms(String type, AutocompleteSuggestion model, String searchTerm) {
    // A null model leaves the previous entries and suggestion untouched and triggers no refresh.
    if (model == null) return;
    this.mAutocompleteSuggestion = model;

    mSearchEntries.clear();

    // TextUtils.isEmpty also covers null, so a missing search term always falls back to recent and
    // popular rows, whatever type was passed.
    if (TextUtils.isEmpty(searchTerm)) type = TYPE_SEARCH_DEFAULT_RESULT;

    mRecentSearchTermsList = UserManager.getInstance().getStoredRecentTerms();

    // Any type string other than the two constants matches no case, so the list stays empty after
    // the clear above.
    switch (type) {
      case TYPE_SEARCH_DEFAULT_RESULT:
        d_2.E(mRecentSearchTermsList)
            .L(r -> new SearchEntry(RECENT_CATEGORY, r, DEFAULT_SEARCH_ICON, TAG_DEFAULT))
            .i0(item -> mSearchEntries.add(item), Timber::e);

        // Popular rows come right after all recent rows. For example, with 2 recent terms the
        // first popular row is at index 2, which is what bind checks for its header.
        d_2.E(mAutocompleteSuggestion.getPopularList())
            .L(p -> new SearchEntry(POPULAR_CATEGORY, p, DEFAULT_SEARCH_ICON, TAG_DEFAULT))
            .i0(item -> mSearchEntries.add(item), Timber::e);

        break;

      // This branch always ends with the searched-term row, even when both suggestion lists are
      // empty, so it yields at least one row.
      case TYPE_SEARCH_CUSTOM_RESULT:
        if (mAutocompleteSuggestion.getRestaurantList().size() > 0
            || mAutocompleteSuggestion.getTermsList().size() > 0) {

          // Restaurant rows take the restaurant's title as the name and its logo as the icon, and
          // are tagged TAG_RESTAURANT.
          d_2.E(mAutocompleteSuggestion.getRestaurantList())
              .o0(MAX_SHOWING_RESTAURANTS)
              .L(
                  r ->
                      new SearchEntry(
                          SUGGESTION_CATEGORY, r.getTitle(), r.getLogo(), TAG_RESTAURANT))
              .i0(item -> mSearchEntries.add(item), Timber::e);

          d_2.E(mAutocompleteSuggestion.getTermsList())
              .L(s -> new SearchEntry(SUGGESTION_CATEGORY, s, DEFAULT_SEARCH_ICON, TAG_DEFAULT))
              .i0(item -> mSearchEntries.add(item), Timber::e);
        }

        // Search for the term searched (last)
        mSearchEntries.add(
            new SearchEntry(
                SUGGESTION_CATEGORY, searchTerm, DEFAULT_SEARCH_ICON, TAG_SEARCHED_TERM));

        break;
    }
    // A full refresh, because the whole list was rebuilt.
    notifyDataSetChanged();
  }

  /**
   * Sets the listener that is notified when a search entry is selected
   */
  public void setOnItemClickedListener(OnTermSelectedListener listener) {
    // ViewHolder calls this listener without a null check, so it must be set before any row can be
    // tapped.
    this.mListener = listener;
  }

  public interface OnTermSelectedListener {

    void onTermSelected(int position, SearchEntry searchEntry);
  }

  /**
   * One row: category picks the header, name is the shown text, icon is a logo source only for
   * restaurant rows, and tag picks the font and logo style.
   */
  public class SearchEntry {

    private int mCategory;
    private String mName;
    private String mIcon;

    private String mTag;

    public SearchEntry(int category, String name, String icon, String tag) {
      this.mCategory = category;
      this.mName = name;
      this.mIcon = icon;
      this.mTag = tag;
    }

    public int getCategory() {
      return mCategory;
    }

    public String getIcon() {
      return mIcon;
    }

    public String getName() {
      return mName;
    }

    public String getTag() {
      return mTag;
    }

    public void setTag(String tag) {
      this.mTag = tag;
    }
  }

  abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    abstract void bind(int position);

    public BaseViewHolder(View itemView) {
      super(itemView);
      // Runs the generated binding for the concrete subclass, so ViewHolder's view fields are set
      // before its own constructor body runs.
      ButterKnife.bind(this, itemView);
    }
  }

  class ViewHolder extends SearchOptionsAdapter.BaseViewHolder {

    @BindView(R.id.search_term_title)
    TextView mSearchTerm;

    @BindView(R.id.logo)
    ImageView mLogo;

    @BindView(R.id.header_title)
    TextView mTitle;

    public ViewHolder(View itemView) {
      super(itemView);
      ViewUtils.singleClick(itemView).h0(ignore -> {
        // The position is read when the tap happens, not when the row is created, so recycled rows
        // report their current entry.
        int pos = getAdapterPosition();
        // NO_POSITION means the row no longer maps to an entry, for example right after a data
        // change, so the tap is ignored.
        if (pos ==  RecyclerView.NO_POSITION) return;
        SearchEntry entry = mSearchEntries.get(pos);

        mListener.onTermSelected(pos, entry);
      });
    }

    /**
     * Fix logo width and height.
     *
     * @param dimen dimension to apply
     */
    private void fixLogoLayoutParams(int dimen) {
      // Builds new square params on each bind because a recycled row may last have shown the other
      // logo size.
      LinearLayout.LayoutParams layoutParams =
          new LinearLayout.LayoutParams(
              AppUtils.convertDpToPixel(dimen), AppUtils.convertDpToPixel(dimen));
      layoutParams.gravity = Gravity.CENTER;
      mLogo.setLayoutParams(layoutParams);
    }

    private void setMargins(boolean isRestaurantLogo) {
      if (isRestaurantLogo) {
        ViewUtils.setMarginsDp(mLogo, 0, 0, 0, 0);
      } else {
        ViewUtils.setMarginsDp(mLogo, 90, 0, 55, 0);
      }
    }

    @Override
    void bind(int position) {

      // setAutocompleteTerms sets the model before adding entries, so this guard only matters if a
      // row is bound before any model has arrived.
      if (mAutocompleteSuggestion == null) return;

      // Setting the title
      ViewUtils.setVisibility(mTitle, View.VISIBLE);
      // Position 0 gets the recent or the suggestion header. The popular header goes on the row
      // whose index equals the recent-term count: with 0 recent terms that is row 0, and with 3 it
      // is row 3. In the custom mode every row is a suggestion, so only row 0 gets a header.
      if (position == 0 && mSearchEntries.get(position).getCategory() == RECENT_CATEGORY) {
        mTitle.setText(mTitle.getContext().getString(R.string.search_restaurant_recent_title));
      } else if (position == 0 && mSearchEntries.get(position).getCategory() == SUGGESTION_CATEGORY) {
        mTitle.setText(mTitle.getContext().getString(R.string.search_restaurant_suggestion_title));
      } else if (position == mRecentSearchTermsList.size() && mSearchEntries.get(position).getCategory() == POPULAR_CATEGORY) {
        mTitle.setText(mTitle.getContext().getString(R.string.search_restaurant_popular_title));
      } else {
        ViewUtils.setVisibility(mTitle, View.GONE);
      }

      // Setting the text
      if (!mSearchEntries.get(position).getTag().equals(TAG_SEARCHED_TERM)) {
        ViewUtils.setRegularFont(mSearchTerm);
        mSearchTerm.setText(mSearchEntries.get(position).getName());
        itemView.setClickable(true);

      } else {
        ViewUtils.setBoldFont(mSearchTerm);

        mSearchTerm.setText(
            mTitle
                .getContext()
                .getString(
                    R.string.search_restaurant_searching_for, mSearchEntries.get(position).getName()));
      }

      // Setting the logo
      if (mSearchEntries.get(position).getTag().equals(TAG_RESTAURANT)) {
        fixLogoLayoutParams(RESTAURANT_LOGO_DIMEN);
        setMargins(true);
        ImageLoader.loadAvatarImage(
            mLogo, mSearchEntries.get(position).getIcon(), true, Priority.IMMEDIATE);
      } else {
        fixLogoLayoutParams(DEFAULT_LOGO_DIMEN);
        setMargins(false);
        mLogo.setImageResource(R.drawable.ic_search_gray_16dp);
      }
    }
  }
}
