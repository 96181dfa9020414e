/*
 * Builds a new ImagePreloaderImpl on every call from the given context and image provider,
 * exposing it only through the ImagePreloader interface.
 */
package gr.bribenor.com.clickdelivery.di.module

import android.content.Context
import image.custom.ImageProvider
import preloader.ImagePreloader
import preloaderimpl.ImagePreloaderImpl

object ImagePreloaderModule {

    fun provideImagePreloader(context: Context, customImageFactory: ImageProvider): ImagePreloader =
        ImagePreloaderImpl(
            context = context,
            customImageFactory = customImageFactory
        )
}
