/*
 * Smallest presenter contract: attach or detach a view, and read or assign a tag.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base;

public interface BasePresenter {
    void attachView(MvpView mvpView);

    void detach();

    String getTag();

    void setTag(String str);
}
