/*
 * Registers an application-level Glide module so Glide's annotation processor generates the app's
 * Glide API.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.glide

import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
class BaseGlideModule : AppGlideModule()
