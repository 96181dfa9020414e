package app.component

sealed interface UiState {

    sealed interface BannerState : UiState {
        data class Banner(val dynamicBannerComponent: DynamicBannerComponent) : BannerState
    }

    /**
     * Each outcome's toString returns a short name without the Outcome suffix, e.g. "Jalnetec"
     * instead of the data object default "JalnetecOutcome".
     */
    sealed class Outcome : UiState {
        data object JalnetecOutcome : Outcome() {
            override fun toString(): String = "Jalnetec"
        }
        data object ErrorOutcome : Outcome() {
            override fun toString(): String = "Error"
        }
        data object SuccessOutcome : Outcome() {
            override fun toString(): String = "Success"
        }
        data object InfoOutcome : Outcome() {
            override fun toString(): String = "Info"
        }

    }
}
