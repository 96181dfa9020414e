/*
 * Presenter for the tabs navigation screen. It adds setup and tooltip-click handling, and restates
 * the base presenter's view attachment and tag methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface TabsNavigationPresenter extends BasePresenter {

   void setup();

   void onTooltipClicked();

   @Override
   void attachView(MvpView view);

   @Override
   void detach();

   @Override
   void setTag(String tag);

   @Override
   String getTag();

}
