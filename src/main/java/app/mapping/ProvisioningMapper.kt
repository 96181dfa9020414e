/*
 * Converts API settings into Provisioning domain settings; the settings function passes its image,
 * when present, to the image function.
 */
package app.mapping

import app.api3.ApiSettings
import com.bribenor.domain.model.configuration.Provisioning

abstract class ProvisioningMapper {

    companion object {
        /**
         * JvmStatic lets Java call both functions as static methods on ProvisioningMapper.
         */
        @JvmStatic
        fun toDomainModel(image: ApiSettings.ApiImage): Provisioning.Settings.Image {
            return Provisioning.Settings.Image(
                optimization = image.optimization ?: false,
            )
        }

        @JvmStatic
        fun toDomainModel(settings: ApiSettings): Provisioning.Settings {
            return Provisioning.Settings(
                image = settings.image?.let { toDomainModel(it) },
            )
        }
    }
}
