package gr.bribenor.com.clickdelivery.compose.composable

import java.util.UUID

// Error State Data Class with UUID
data class ErrorState(
    val hasError: Boolean = false,
    val key: UUID = UUID.randomUUID()
)
