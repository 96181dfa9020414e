/*
 * Typed RequestOptions counterpart of ImageRequestBuilder: every instance method forwards to
 * RequestOptions and casts the result back, so option chains keep this type. The static factory
 * methods each start from a new ImageRequestOptions and apply one setting, giving ready-made
 * options to pass to apply(). Six of them instead return a shared instance created on the first
 * call and kept in a static field. That instance is autoCloned, so chaining further options on it
 * yields a copy and leaves the cached one unchanged.
 */
package gr.bribenor.com.clickdelivery.di.module;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions implements Cloneable {

   /**
    * These six fields cache the results of the no-argument factories below; each stays null until
    * its factory first runs.
    */
   static private ImageRequestOptions noTransformation4;
   static private ImageRequestOptions centerInsideTransform1;
   static private ImageRequestOptions noAnimation5;
   static private ImageRequestOptions fitCenterTransform0;
   static private ImageRequestOptions circleCropTransform3;
   static private ImageRequestOptions centerCropTransform2;

   /**
    * Builds a fresh instance on every call, because the transformation differs from one caller to
    * the next.
    */
   @CheckResult
   public static ImageRequestOptions bitmapTransform(
           @NonNull Transformation<Bitmap> transformation) {
      return new ImageRequestOptions().transform(transformation);
   }

   /**
    * The first call builds and caches the options; every later call returns that same object.
    */
   @CheckResult
   public static ImageRequestOptions centerCropTransform() {
      if (centerCropTransform2 == null) {
         // autoClone() locks the shared instance, so a caller chaining more options gets a copy
         // instead of altering what every other caller receives.
         centerCropTransform2 =
                 new ImageRequestOptions().centerCrop().autoClone();
      }
      return centerCropTransform2;
   }

   @CheckResult
   public static ImageRequestOptions centerInsideTransform() {
      // Lazily cached in the same way as centerCropTransform().
      if (centerInsideTransform1 == null) {
         centerInsideTransform1 =
                 new ImageRequestOptions().centerInside().autoClone();
      }
      return centerInsideTransform1;
   }

   @CheckResult
   public static ImageRequestOptions circleCropTransform() {
      // Lazily cached in the same way as centerCropTransform().
      if (circleCropTransform3 == null) {
         circleCropTransform3 =
                 new ImageRequestOptions().circleCrop().autoClone();
      }
      return circleCropTransform3;
   }

   /**
    * Fresh options that decode into clazz; they are not cached, because the argument varies.
    */
   @CheckResult
   public static ImageRequestOptions decodeTypeOf(@NonNull Class<?> clazz) {
      return new ImageRequestOptions().decode(clazz);
   }

   /**
    * The one-setting factories from here on each return a new instance, so callers may chain more
    * options onto them freely.
    */
   @CheckResult
   public static ImageRequestOptions diskCacheStrategyOf(
           @NonNull DiskCacheStrategy diskCacheStrategy) {
      return new ImageRequestOptions().diskCacheStrategy(diskCacheStrategy);
   }

   @CheckResult
   public static ImageRequestOptions downsampleOf(
           @NonNull DownsampleStrategy strategy) {
      return new ImageRequestOptions().downsample(strategy);
   }

   @CheckResult
   public static ImageRequestOptions encodeFormatOf(
           @NonNull Bitmap.CompressFormat format) {
      return new ImageRequestOptions().encodeFormat(format);
   }

   /**
    * Quality is passed on unchanged to encodeQuality().
    */
   @CheckResult
   public static ImageRequestOptions encodeQualityOf(int quality) {
      return new ImageRequestOptions().encodeQuality(quality);
   }

   /**
    * The Drawable and resource-id overloads fill the same error slot.
    */
   @CheckResult
   public static ImageRequestOptions errorOf(Drawable drawable) {
      return new ImageRequestOptions().error(drawable);
   }

   @CheckResult
   public static ImageRequestOptions errorOf(@DrawableRes int id) {
      return new ImageRequestOptions().error(id);
   }

   @CheckResult
   public static ImageRequestOptions fitCenterTransform() {
      // Lazily cached in the same way as centerCropTransform().
      if (fitCenterTransform0 == null) {
         fitCenterTransform0 =
                 new ImageRequestOptions().fitCenter().autoClone();
      }
      return fitCenterTransform0;
   }

   @CheckResult
   public static ImageRequestOptions formatOf(@NonNull DecodeFormat format) {
      return new ImageRequestOptions().format(format);
   }

   /**
    * The frame time is in microseconds and must be 0 or more.
    */
   @CheckResult
   public static ImageRequestOptions frameOf(
           @IntRange(from = 0) long frameTimeMicros) {
      return new ImageRequestOptions().frame(frameTimeMicros);
   }

   @CheckResult
   public static ImageRequestOptions noAnimation() {
      // Shared, auto-cloned options that turn animation off.
      if (noAnimation5 == null) {
         noAnimation5 =
                 new ImageRequestOptions().dontAnimate().autoClone();
      }
      return noAnimation5;
   }

   @SuppressWarnings("deprecation")
   @CheckResult
   public static ImageRequestOptions noTransformation() {
      // Shared, auto-cloned options with every transformation cleared.
      if (noTransformation4 == null) {
         noTransformation4 =
                 new ImageRequestOptions().dontTransform().autoClone();
      }
      return noTransformation4;
   }

   /**
    * The type parameter T ties value's type to the option at compile time.
    */
   @CheckResult
   public static <T> ImageRequestOptions option(
           @NonNull Option<T> option,
           @NonNull T value) {
      return new ImageRequestOptions().set(option, value);
   }

   /**
    * Fixes width and height in pixels; overrideOf(size) uses one value for both.
    */
   @CheckResult
   public static ImageRequestOptions overrideOf(int width, int height) {
      return new ImageRequestOptions().override(width, height);
   }

   @CheckResult
   public static ImageRequestOptions overrideOf(int size) {
      return new ImageRequestOptions().override(size);
   }

   /**
    * The Drawable and resource-id overloads fill the same placeholder slot.
    */
   @CheckResult
   public static ImageRequestOptions placeholderOf(Drawable drawable) {
      return new ImageRequestOptions().placeholder(drawable);
   }

   @CheckResult
   public static ImageRequestOptions placeholderOf(@DrawableRes int id) {
      return new ImageRequestOptions().placeholder(id);
   }

   @CheckResult
   public static ImageRequestOptions priorityOf(@NonNull Priority priority) {
      return new ImageRequestOptions().priority(priority);
   }

   /**
    * A new signature changes the cache key, so the same model is loaded again rather than served
    * from cache.
    */
   @CheckResult
   public static ImageRequestOptions signatureOf(@NonNull Key signature) {
      return new ImageRequestOptions().signature(signature);
   }

   /**
    * The fraction of the target size, from 0 to 1; 0.25 on a 400 by 400 target decodes at 100 by
    * 100.
    */
   @CheckResult
   public static ImageRequestOptions sizeMultiplierOf(
           @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
      return new ImageRequestOptions().sizeMultiplier(sizeMultiplier);
   }

   /**
    * True skips only the memory cache; the disk cache is still used.
    */
   @CheckResult
   public static ImageRequestOptions skipMemoryCacheOf(
           boolean skipMemoryCache) {
      return new ImageRequestOptions().skipMemoryCache(skipMemoryCache);
   }

   /**
    * Timeout in milliseconds; the value must be 0 or more.
    */
   @CheckResult
   public static ImageRequestOptions timeoutOf(@IntRange(from = 0) int value) {
      return new ImageRequestOptions().timeout(value);
   }

   /**
    * Merges o into these options; values set in o replace matching values here.
    */
   @NonNull
   @Override
   public ImageRequestOptions apply(@NonNull BaseRequestOptions<?> o) {
      return (ImageRequestOptions) super.apply(o);
   }

   /**
    * Locks these options and makes every later change return a modified copy, which is what
    * protects the cached static instances.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions autoClone() {
      return (ImageRequestOptions) super.autoClone();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions centerCrop() {
      // A required transformation: the load fails if the decoded type has no center-crop
      // transformation; optionalCenterCrop() is the lenient form.
      return (ImageRequestOptions) super.centerCrop();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions centerInside() {
      return (ImageRequestOptions) super.centerInside();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions circleCrop() {
      return (ImageRequestOptions) super.circleCrop();
   }

   /**
    * Returns an independent copy whose changes do not reach these options.
    */
   @SuppressWarnings("CheckResult")
   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions clone() {
      return (ImageRequestOptions) super.clone();
   }

   /**
    * The class the resource is decoded into before transcoding.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions decode(@NonNull Class<?> decodeClass) {
      return (ImageRequestOptions) super.decode(decodeClass);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions disallowHardwareConfig() {
      // Keeps decoded Bitmaps off Bitmap.Config.HARDWARE, for code that needs software pixel
      // access.
      return (ImageRequestOptions) super.disallowHardwareConfig();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions diskCacheStrategy(
           @NonNull DiskCacheStrategy strategy) {
      return (ImageRequestOptions) super.diskCacheStrategy(strategy);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions dontAnimate() {
      return (ImageRequestOptions) super.dontAnimate();
   }

   @SuppressWarnings("deprecation")
   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions dontTransform() {
      return (ImageRequestOptions) super.dontTransform();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
      return (ImageRequestOptions) super.downsample(strategy);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions encodeFormat(
           @NonNull Bitmap.CompressFormat format) {
      return (ImageRequestOptions) super.encodeFormat(format);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions encodeQuality(int quality) {
      return (ImageRequestOptions) super.encodeQuality(quality);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions error(Drawable drawable) {
      return (ImageRequestOptions) super.error(drawable);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions error(@DrawableRes int id) {
      return (ImageRequestOptions) super.error(id);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions fallback(Drawable drawable) {
      return (ImageRequestOptions) super.fallback(drawable);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions fallback(@DrawableRes int id) {
      return (ImageRequestOptions) super.fallback(id);
   }

   /**
    * Fits inside the target while keeping the aspect ratio; a required transformation.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions fitCenter() {
      return (ImageRequestOptions) super.fitCenter();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions format(@NonNull DecodeFormat format) {
      return (ImageRequestOptions) super.format(format);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions frame(@IntRange(from = 0) long frameTimeMicros) {
      return (ImageRequestOptions) super.frame(frameTimeMicros);
   }

   /**
    * Freezes the options; changing them afterwards throws unless autoClone() was used.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions lock() {
      return (ImageRequestOptions) super.lock();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions onlyRetrieveFromCache(boolean flag) {
      // With true, data missing from the cache makes the load fail instead of being fetched.
      return (ImageRequestOptions) super.onlyRetrieveFromCache(flag);
   }

   /**
    * The optional variants pass unsupported resource types through unchanged instead of failing.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions optionalCenterCrop() {
      return (ImageRequestOptions) super.optionalCenterCrop();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions optionalCenterInside() {
      return (ImageRequestOptions) super.optionalCenterInside();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions optionalCircleCrop() {
      return (ImageRequestOptions) super.optionalCircleCrop();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions optionalFitCenter() {
      return (ImageRequestOptions) super.optionalFitCenter();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions optionalTransform(
           @NonNull Transformation<Bitmap> transformation) {
      return (ImageRequestOptions) super.optionalTransform(transformation);
   }

   /**
    * Applies transformation only to resources of resourceClass, and only when that type matches.
    */
   @NonNull
   @Override
   @CheckResult
   public <Y> ImageRequestOptions optionalTransform(
           @NonNull Class<Y> resourceClass,
           @NonNull Transformation<Y> transformation) {
      return (ImageRequestOptions) super.optionalTransform(resourceClass,
              transformation);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions override(int width, int height) {
      return (ImageRequestOptions) super.override(width, height);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions override(int size) {
      return (ImageRequestOptions) super.override(size);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions placeholder(Drawable drawable) {
      return (ImageRequestOptions) super.placeholder(drawable);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions placeholder(@DrawableRes int id) {
      return (ImageRequestOptions) super.placeholder(id);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions priority(@NonNull Priority priority) {
      return (ImageRequestOptions) super.priority(priority);
   }

   /**
    * Stores one decoder or encoder option; y must match the option's value type.
    */
   @NonNull
   @Override
   @CheckResult
   public <Y> ImageRequestOptions set(@NonNull Option<Y> option, @NonNull Y y) {
      return (ImageRequestOptions) super.set(option, y);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions signature(@NonNull Key key) {
      return (ImageRequestOptions) super.signature(key);
   }

   /**
    * Allowed range is 0 to 1; the decode size is the target size times this factor.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions sizeMultiplier(
           @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
      return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions skipMemoryCache(boolean skipMemoryCache) {
      return (ImageRequestOptions) super.skipMemoryCache(skipMemoryCache);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions theme(Resources.Theme theme) {
      return (ImageRequestOptions) super.theme(theme);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions timeout(@IntRange(from = 0) int timeout) {
      return (ImageRequestOptions) super.timeout(timeout);
   }

   /**
    * Replaces any earlier transformations with this one instead of adding to them.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions transform(
           @NonNull Transformation<Bitmap> transformation) {
      return (ImageRequestOptions) super.transform(transformation);
   }

   @Override
   @SafeVarargs
   @CheckResult
   @SuppressWarnings("unchecked")
   @NonNull
   public final ImageRequestOptions transform(
           @NonNull Transformation<Bitmap>... transformations) {
      return (ImageRequestOptions) super.transform(transformations);
   }

   @Override
   @SafeVarargs
   @CheckResult
   @NonNull
   @Deprecated
   public final ImageRequestOptions transforms(
           @NonNull Transformation<Bitmap>... transformations) {
      return (ImageRequestOptions) super.transforms(transformations);
   }

   /**
    * Required transformation registered only for resourceClass.
    */
   @NonNull
   @Override
   @CheckResult
   public <Y> ImageRequestOptions transform(
           @NonNull Class<Y> resourceClass,
           @NonNull Transformation<Y> transformation) {
      return (ImageRequestOptions) super.transform(resourceClass, transformation);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions useAnimationPool(boolean flag) {
      return (ImageRequestOptions) super.useAnimationPool(flag);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
      return (ImageRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
   }
}
