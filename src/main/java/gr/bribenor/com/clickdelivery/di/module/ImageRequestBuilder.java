/*
 * Wraps Glide's RequestBuilder so that every option and load call keeps returning
 * ImageRequestBuilder, letting callers chain calls without losing the app type. Each override only
 * forwards to the superclass and casts the result; the cast relies on Glide's builder methods
 * returning either this builder or a clone of it, and a clone keeps the runtime class. Two
 * package-private constructors create builders: one from Glide, a RequestManager and a Context,
 * the other by copying an existing builder under a new transcode type. getDownloadOnlyRequest uses
 * the copying constructor to turn any builder into a File-typed one.
 */
package gr.bribenor.com.clickdelivery.di.module;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * {@link RequestBuilder} whose option methods return this type for chaining.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

   /**
    * Copies the settings of other into a builder that produces transcodeClass results;
    * getDownloadOnlyRequest relies on this with File.class.
    */
   @SuppressWarnings("unchecked")
   ImageRequestBuilder(
           @NonNull Class<TranscodeType> transcodeClass,
           @NonNull RequestBuilder<?> other) {
      super(transcodeClass, other);
   }

   /**
    * Starts a builder with no model set, bound to the Glide instance, RequestManager and Context
    * that will run its requests.
    */
   ImageRequestBuilder(
           @NonNull Glide glide,
           @NonNull RequestManager requestManager,
           @NonNull Class<TranscodeType> transcodeClass,
           @NonNull Context context) {
      super(glide, requestManager, transcodeClass, context);
   }

   /**
    * Appends requestListener to any listeners already registered, whereas listener() replaces the
    * whole set.
    */
   @SuppressWarnings("unchecked")
   @NonNull
   @Override
   public ImageRequestBuilder<TranscodeType> addListener(
           RequestListener<TranscodeType> requestListener) {
      return (ImageRequestBuilder<TranscodeType>) super.addListener(requestListener);
   }

   /**
    * Merges o into this builder's options; values set in o override matching ones already here.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> o) {
      return (ImageRequestBuilder<TranscodeType>) super.apply(o);
   }

   /**
    * Locks the options and turns on auto-cloning, so later option calls return a modified copy and
    * leave this builder unchanged.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> autoClone() {
      return (ImageRequestBuilder<TranscodeType>) super.autoClone();
   }

   /**
    * A required transformation: if the decoded resource type has no matching center-crop
    * transformation, the load fails instead of skipping it; optionalCenterCrop() is the lenient
    * form.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> centerCrop() {
      return (ImageRequestBuilder<TranscodeType>) super.centerCrop();
   }

   /**
    * Required in the same way as centerCrop(); optionalCenterInside() skips unsupported types.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> centerInside() {
      return (ImageRequestBuilder<TranscodeType>) super.centerInside();
   }

   /**
    * Crops to a circle; required like centerCrop(), with optionalCircleCrop() as the lenient form.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> circleCrop() {
      return (ImageRequestBuilder<TranscodeType>) super.circleCrop();
   }

   /**
    * Returns a copy that can be changed without affecting this builder, which is useful when one
    * configured builder serves as a template.
    */
   @SuppressWarnings("CheckResult")
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> clone() {
      return (ImageRequestBuilder<TranscodeType>) super.clone();
   }

   /**
    * Sets the class the resource is decoded into before it is transcoded to TranscodeType.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> decode(@NonNull Class<?> decodeClass) {
      return (ImageRequestBuilder<TranscodeType>) super.decode(decodeClass);
   }

   /**
    * Keeps the decoded Bitmap off Bitmap.Config.HARDWARE, for code that must read or draw its
    * pixels in software.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> disallowHardwareConfig() {
      return (ImageRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
   }

   /**
    * Controls which data, source, transformed result, both or none, is written to and read from
    * the disk cache.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> diskCacheStrategy(
           @NonNull DiskCacheStrategy strategy) {
      return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> dontAnimate() {
      return (ImageRequestBuilder<TranscodeType>) super.dontAnimate();
   }

   /**
    * Clears every transformation set earlier in the chain, including any added through apply().
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> dontTransform() {
      return (ImageRequestBuilder<TranscodeType>) super.dontTransform();
   }

   /**
    * Chooses how the source is scaled down toward the target size while decoding.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
      return (ImageRequestBuilder<TranscodeType>) super.downsample(strategy);
   }

   /**
    * Format and quality take effect when transformed Bitmaps are encoded into the disk cache.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> encodeFormat(
           @NonNull Bitmap.CompressFormat format) {
      return (ImageRequestBuilder<TranscodeType>) super.encodeFormat(format);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> encodeQuality(int quality) {
      return (ImageRequestBuilder<TranscodeType>) super.encodeQuality(quality);
   }

   /**
    * Image shown in the target when the load fails; the Drawable and resource-id overloads set the
    * same slot, so the later call wins.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> error(Drawable drawable) {
      return (ImageRequestBuilder<TranscodeType>) super.error(drawable);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> error(@DrawableRes int id) {
      return (ImageRequestBuilder<TranscodeType>) super.error(id);
   }

   /**
    * Runs requestBuilder as a separate load if this one fails, instead of showing a static image;
    * passing null removes it.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> error(
           @Nullable RequestBuilder<TranscodeType> requestBuilder) {
      return (ImageRequestBuilder<TranscodeType>) super.error(requestBuilder);
   }

   /**
    * Shorthand for error(RequestBuilder) in which the error request loads model.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> error(@Nullable Object model) {
      return (ImageRequestBuilder<TranscodeType>) super.error(model);
   }

   /**
    * The new builder copies this one's state, then DOWNLOAD_ONLY_OPTIONS overrides what a file
    * download needs.
    */
   @SuppressWarnings("unchecked")
   @NonNull
   @Override
   @CheckResult
   protected ImageRequestBuilder<File> getDownloadOnlyRequest() {
      // File.class makes the new builder deliver the cached file instead of a decoded image.
      return new ImageRequestBuilder<>(File.class, this)
              .apply(DOWNLOAD_ONLY_OPTIONS);
   }

   /**
    * Shown when the model is null, which Glide treats apart from a failed load; without a
    * fallback, the error image is used instead.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> fallback(Drawable drawable) {
      return (ImageRequestBuilder<TranscodeType>) super.fallback(drawable);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> fallback(@DrawableRes int id) {
      return (ImageRequestBuilder<TranscodeType>) super.fallback(id);
   }

   /**
    * Scales the image to fit inside the target while keeping its aspect ratio; required like
    * centerCrop().
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> fitCenter() {
      return (ImageRequestBuilder<TranscodeType>) super.fitCenter();
   }

   /**
    * Preferred Bitmap config for decoding; the decoder may still choose another.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
      return (ImageRequestBuilder<TranscodeType>) super.format(format);
   }

   /**
    * Picks the video frame at frameTimeMicros when the model is a video; the value must be 0 or
    * more.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
      return (ImageRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
   }

   /**
    * Replaces any listeners set earlier with requestListener; null clears them.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> listener(
           @Nullable RequestListener<TranscodeType> requestListener) {
      return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
   }

   /**
    * Freezes the options; changing them afterwards throws unless autoClone() was used.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> lock() {
      return (ImageRequestBuilder<TranscodeType>) super.lock();
   }

   /**
    * With true, a load whose data is not already cached fails instead of fetching from the source.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
      return (ImageRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(flag);
   }

   /**
    * Same as centerCrop(), but a resource type without a matching transformation passes through
    * unchanged rather than failing.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
      return (ImageRequestBuilder<TranscodeType>) super.optionalCenterCrop();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
      return (ImageRequestBuilder<TranscodeType>) super.optionalCenterInside();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> optionalCircleCrop() {
      return (ImageRequestBuilder<TranscodeType>) super.optionalCircleCrop();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> optionalFitCenter() {
      return (ImageRequestBuilder<TranscodeType>) super.optionalFitCenter();
   }

   /**
    * Optional custom Bitmap transformation; resource types it cannot be applied to are left
    * untouched.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> optionalTransform(
           @NonNull Transformation<Bitmap> transformation) {
      return (ImageRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
   }

   /**
    * Registers transformation only for resourceClass and leaves other decoded types untransformed.
    */
   @NonNull
   @Override
   @CheckResult
   public <Y> ImageRequestBuilder<TranscodeType> optionalTransform(
           @NonNull Class<Y> resourceClass,
           @NonNull Transformation<Y> transformation) {
      return (ImageRequestBuilder<TranscodeType>) super.optionalTransform(resourceClass,
              transformation);
   }

   /**
    * Fixes the target size in pixels instead of taking it from the view; override(size) uses size
    * for both width and height.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> override(int width, int height) {
      return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> override(int size) {
      return (ImageRequestBuilder<TranscodeType>) super.override(size);
   }

   /**
    * Shown while the load runs, and also the last resort when neither an error image nor a
    * fallback is set.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
      return (ImageRequestBuilder<TranscodeType>) super.placeholder(drawable);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> placeholder(@DrawableRes int id) {
      return (ImageRequestBuilder<TranscodeType>) super.placeholder(id);
   }

   /**
    * Orders this load against other loads waiting in Glide's queue.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
      return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
   }

   /**
    * Sets one decoder or encoder option; y must match the option's value type.
    */
   @NonNull
   @Override
   @CheckResult
   public <Y> ImageRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y y) {
      return (ImageRequestBuilder<TranscodeType>) super.set(option, y);
   }

   /**
    * Extra key mixed into the cache key, so changing it forces a fresh load for the same model.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> signature(@NonNull Key key) {
      return (ImageRequestBuilder<TranscodeType>) super.signature(key);
   }

   /**
    * Requests the image at this fraction of the target size; 0.5 on a 200 by 100 view decodes at
    * 100 by 50.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> sizeMultiplier(
           @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
      return (ImageRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
   }

   /**
    * With true, the result bypasses the in-memory cache but can still use the disk cache.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
      return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> theme(Resources.Theme theme) {
      return (ImageRequestBuilder<TranscodeType>) super.theme(theme);
   }

   /**
    * Loads requestBuilder alongside the main request and shows its result until the main image
    * arrives; null removes the thumbnail.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> requestBuilder) {
      return (ImageRequestBuilder<TranscodeType>) super.thumbnail(requestBuilder);
   }

   /**
    * List form of thumbnail(RequestBuilder), for several thumbnail requests.
    */
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> thumbnail(
           @Nullable List<RequestBuilder<TranscodeType>> thumbnails) {
      return (ImageRequestBuilder<TranscodeType>) super.thumbnail(thumbnails);
   }

   @CheckResult
   @Override
   @SafeVarargs
   @SuppressWarnings("unchecked")
   public final ImageRequestBuilder thumbnail(
           @Nullable RequestBuilder<TranscodeType>... thumbnails) {
      return (ImageRequestBuilder<TranscodeType>) super.thumbnail(thumbnails);
   }

   /**
    * Deprecated: loads the same model at sizeMultiplier of the target size and shows it as the
    * thumbnail.
    */
   @NonNull
   @Override
   @Deprecated
   @CheckResult
   public ImageRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
      return (ImageRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
   }

   /**
    * Timeout in milliseconds for HTTP loads; the value must be 0 or more.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> timeout(@IntRange(from = 0) int timeout) {
      return (ImageRequestBuilder<TranscodeType>) super.timeout(timeout);
   }

   /**
    * Required custom Bitmap transformation; it replaces earlier transformations instead of adding
    * to them.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> transform(
           @NonNull Transformation<Bitmap> transformation) {
      return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
   }

   /**
    * Applies all given transformations in order, as one combined transformation.
    */
   @CheckResult
   @Override
   @SuppressWarnings("unchecked")
   public ImageRequestBuilder<TranscodeType> transform(
           @NonNull Transformation<Bitmap>... transformations) {
      return (ImageRequestBuilder<TranscodeType>) super.transform(transformations);
   }

   /**
    * Deprecated alias of transform(Transformation...).
    */
   @Override
   @NonNull
   @Deprecated
   public ImageRequestBuilder<TranscodeType> transforms(
           @NonNull Transformation<Bitmap>... transforms) {
      return (ImageRequestBuilder<TranscodeType>) super.transforms(transforms);
   }

   /**
    * Required transformation that applies only when the decoded resource is of resourceClass.
    */
   @NonNull
   @Override
   @CheckResult
   public <Y> ImageRequestBuilder<TranscodeType> transform(
           @NonNull Class<Y> resourceClass,
           @NonNull Transformation<Y> transformation) {
      return (ImageRequestBuilder<TranscodeType>) super.transform(resourceClass, transformation);
   }

   /**
    * Sets the animation used when the result replaces the placeholder.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> transition(
           @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
      return (ImageRequestBuilder<TranscodeType>) super.transition(transitionOptions);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
      return (ImageRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
      return (ImageRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
   }

   /**
    * A Bitmap or Drawable is already in memory, so such loads skip the disk cache.
    */
   @NonNull
   @Override
   public ImageRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
      return (ImageRequestBuilder<TranscodeType>) super.load(bitmap);
   }

   @NonNull
   @CheckResult
   @Override
   public ImageRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
      return (ImageRequestBuilder<TranscodeType>) super.load(drawable);
   }

   /**
    * General entry point: Glide picks a loader from the runtime type of model, and a null model
    * shows the fallback.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> load(@Nullable Object model) {
      return (ImageRequestBuilder<TranscodeType>) super.load(model);
   }

   /**
    * The string may be a URL, a file path or a content URI.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> load(@Nullable String string) {
      return (ImageRequestBuilder<TranscodeType>) super.load(string);
   }

   @SuppressWarnings("deprecation")
   @NonNull
   @Override
   @Deprecated
   @CheckResult
   public ImageRequestBuilder<TranscodeType> load(@Nullable URL url) {
      return (ImageRequestBuilder<TranscodeType>) super.load(url);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
      return (ImageRequestBuilder<TranscodeType>) super.load(uri);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> load(@Nullable File file) {
      return (ImageRequestBuilder<TranscodeType>) super.load(file);
   }

   /**
    * Loads an Android resource by id; a null id is handled like a null model.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> load(@Nullable @DrawableRes Integer resourceId) {
      return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
   }

   /**
    * Byte arrays stay out of the disk cache and, unless other options say otherwise, out of the
    * memory cache too.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
      return (ImageRequestBuilder<TranscodeType>) super.load(model);
   }
}
