package app.component

import api.command.ApiCatalogHideOffersCommand
import api.command.ApiCatalogShowOffersCommand
import api.command.ApiTimerCommand
import app.navigation.TimerCommand
import app.navigation.UpdateOffersVisibilityCommand
import org.junit.Assert.assertEquals
import org.junit.Test

/** Server commands that map to an app command of another name: the catalog's hide and show offers, the timer. */
class ServerCommandsTest {

    @Test
    fun hideAndShowOffersSetShouldHide() {
        // success and failure, null and empty alike, pass through unchanged; only shouldHide
        // differs between the two mappings.
        assertEquals(UpdateOffersVisibilityCommand(shouldHide = true, success = null, failure = emptyList()),
            ApiCatalogHideOffersCommand(success = null, failure = emptyList()).toDomainCommand())
        assertEquals(UpdateOffersVisibilityCommand(shouldHide = false, success = null, failure = null),
            ApiCatalogShowOffersCommand(success = null, failure = null).toDomainCommand())
    }

    @Test
    fun timerKeepsItsSecondsOrFallsBackToSixty() {
        val nested = ApiCatalogHideOffersCommand(success = null, failure = null)
        // The nested hide command inside success is itself converted into
        // UpdateOffersVisibilityCommand(true, ...).
        assertEquals(TimerCommand(success = listOf(UpdateOffersVisibilityCommand(true, null, null)), failure = null, seconds = 30),
            ApiTimerCommand(seconds = 30, success = listOf(nested), failure = null).toDomainCommand())
        // With seconds null, the mapped TimerCommand carries 60.
        assertEquals(60, (ApiTimerCommand(seconds = null, success = null, failure = null).toDomainCommand() as TimerCommand).seconds)
    }
}
