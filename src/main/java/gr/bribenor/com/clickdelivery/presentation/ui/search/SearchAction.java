/*
 * Lists the three kinds of search action as enum constants.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search;

public enum SearchAction {
    ACTION_TABS,
    ACTION_AUTOCOMPLETE,
    ACTION_CLICK_RESTAURANT

}
