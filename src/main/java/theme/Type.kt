package theme

import androidx.compose.material3.Typography

// The Material 3 type scale as it comes.
val typography = Typography()
