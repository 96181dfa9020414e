package gr.bribenor.com.clickdelivery.data.backend

import app.component.DomainNotification
import com.bribenor.domain.usecase.NotificationsUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The server's notices for a screen through App's NotificationsUseCase, as the home screen asks at the address's
 * point (the seed has one notice for home, one for the shop and checkout screens).
 */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun theHomeScreenGetsTheServersNotices() {
        AppGraph.component()
        val notices = AppGraph.provided<NotificationsUseCase>("provideNotificationUseCaseProvider")
        val shown = AppGraph.await(notices.getNotifications(DomainNotification.ScreenType.HOME, 38.0025, 23.7385)).data as List<DomainNotification>

        assertEquals(listOf(Triple("1", "Welcome", "Thanks for joining.")), shown.map { Triple(it.uuid, it.title, it.subtitle) })
    }
}
