package deeplink

import android.net.Uri
import app.navigation2.NavigationTarget
import io.reactivex.rxjava3.core.Single

/**
 * Resolves a link to the screen to open (written from its implementer DeeplinkNavigationUseCase
 * and its users SplashViewModel, DeepLinkHandler and the DI modules; some files import it as
 * usecase.DeeplinkUseCase).
 */
interface DeeplinkUseCase {
    fun getDeeplinkNavigation(uri: Uri?): Single<NavigationTarget>
}
