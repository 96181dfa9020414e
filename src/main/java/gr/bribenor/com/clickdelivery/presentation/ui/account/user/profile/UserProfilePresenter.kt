/*
 * Drives the profile screen: it loads the user, submits edits and decides whether saving is
 * allowed, reporting each outcome through UserProfileView. Both use-case calls show loading for
 * their duration and deliver results on the main thread. Both are added to compositeDisposable.
 * Validation and the update outcome both depend on the cached user that a successful getUser
 * stores through the interactor.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.domain.result.ApiError
import user.User
import timber.log.Timber

class UserProfilePresenter(
    interactor: UserProfileInteractorImpl
) : BasePresenter2<UserProfileView, UserProfileInteractor>(interactor),
    UserProfileContract {

    override fun getUser() {
        interactor.getUser()
            .doOnSubscribe {
                view?.showLoading()
            }.doAfterTerminate {
                view?.dismissLoading()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { userResource ->
                    val user = userResource.data as User?
                    if (userResource is ApiError.ApiPayloadError && user != null) {
                        view?.onUserFetched(user)
                    } else {
                        // Any other resource, or a missing user, clears the local session before
                        // leaving the screen. A thrown error, handled below, only leaves the
                        // screen and does not log out.
                        interactor.logoutLocal()
                        view?.onFetchUserError()
                    }
                },
                onError = { throwable ->
                    Timber.d(throwable)
                    view?.onFetchUserError()
                }
            )
            .addTo(compositeDisposable)
    }

    override fun updateUser(firstName: String, lastName: String, cellphone: String) {
        interactor.updateUser(firstName, lastName, cellphone)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.showLoading()
            }.doAfterTerminate {
                // This is placed after observeOn, so it runs on the main thread once the result
                // has been handled.
                view?.dismissLoading()
            }
            .subscribeBy(
                onError = { throwable ->
                    Timber.d(throwable)
                    view?.onUserUpdateError()
                },
                onSuccess = { result ->
                    val user = interactor.getCashedUser()
                    when {
                        // The cached-user check comes first, so even Success reports an error when
                        // nothing is cached.
                        user == null -> {
                            view?.onUserUpdateError()
                        }
                        result == UserProfileInteractor.UpdateUserResult.Error -> {
                            view?.onUserUpdateError()
                        }
                        result == UserProfileInteractor.UpdateUserResult.Success -> {
                            // Success leads to SMS verification instead of re-rendering the form.
                            view?.onSmsVerification()
                        }
                        result == UserProfileInteractor.UpdateUserResult.Loading -> {
                            // Loading re-renders the form from the cached user.
                            view?.onUserUpdated(user)
                        }
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    override fun validateUserInput(firstName: String, lastName: String, cellphone: String) {

        val noFirstName = firstName.isBlank()
        val noLastName = lastName.isBlank()
        val noCellphone = cellphone.isBlank()

        // isBlank also treats whitespace-only text as missing, so "  " counts as no value.
        val dataComplete = !noFirstName && !noLastName && !noCellphone

        // Example: if all three fields are filled but equal the cached user, the result is false
        // and the button is hidden. Changing only the cellphone then makes it true.
        view?.onCanSaveChanges(dataComplete && hasChanged(firstName, lastName, cellphone))
    }


    private fun hasChanged(firstName: String, lastName: String, cellphone: String): Boolean {
        // With no cached user nothing counts as changed, so saving stays disabled.
        val user = interactor.getCashedUser() ?: return false
        return user.firstName != firstName || user.lastName != lastName || user.cellphone != cellphone
    }
}
