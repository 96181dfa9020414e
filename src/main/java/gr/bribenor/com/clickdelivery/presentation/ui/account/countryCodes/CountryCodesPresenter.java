/*
 * Presenter contract for the country-code list: it redeclares BasePresenter's tag and view methods
 * and adds setup from a list and filtering by a query string.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes;

import com.bribenor.domain.model.user.countryCodes.DomainCountryCode;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import java.util.List;

public interface CountryCodesPresenter extends BasePresenter {

  @Override
  String getTag();

  @Override
  void setTag(String tag);

  @Override
  void attachView(final MvpView view);

  @Override
  void detach();

  void init(List<DomainCountryCode> countryCodes);

  void filterCountryCodesList(String query);

}
