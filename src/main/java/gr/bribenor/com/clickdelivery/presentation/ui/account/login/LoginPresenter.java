/*
 * Login presenter contract: it redeclares BasePresenter's tag and view methods and adds login,
 * input checking and a compliance-link click that takes a username.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.login;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface LoginPresenter extends BasePresenter {

  @Override
  String getTag();

  @Override
  void setTag(String tag);

  @Override
  void attachView(final MvpView view);

  @Override
  void detach();

  void doLogin(String username, String password);

  void checkUserInput(String username, String password);

  void onComplianceLinkClicked(String username);

}
