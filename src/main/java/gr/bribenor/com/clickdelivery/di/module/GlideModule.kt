/*
 * Annotated AppGlideModule that Glide's annotation processor discovers to generate its app API;
 * applyOptions changes nothing on the builder.
 */
package gr.bribenor.com.clickdelivery.di.module

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Glide's default options are kept.
    }
}
