package qcimages

/**
 * Remote config "qc_images_config" (JSON, read with Gson by RemoteConfigFlags.getQcImagesConfig).
 * Written from its callers: calculateImageDimensions scales an image by factor when enabled is true.
 * The no-argument form is the fallback RemoteConfigFlags uses, so it leaves images unscaled.
 */
data class QcImagesConfig(
    val enabled: Boolean = false,
    val factor: Float = 1f,
)
