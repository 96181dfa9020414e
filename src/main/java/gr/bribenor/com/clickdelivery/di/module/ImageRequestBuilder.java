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
public class ImageRequestBuilder extends RequestBuilder implements Cloneable {

   /**
    * Copies all state from other but produces transcodeClass results. getDownloadOnlyRequest uses
    * this with File.
    */
   @SuppressWarnings("unchecked")
   ImageRequestBuilder(
           @NonNull Class<Object> transcodeClass,
           @NonNull RequestBuilder<?> other) {
      super((Class<Object>) transcodeClass, other);
   }

   /**
    * Starts an empty builder tied to one request manager and context.
    */
   ImageRequestBuilder(
           @NonNull Glide glide,
           @NonNull RequestManager requestManager,
           @NonNull Class<Object> transcodeClass,
           @NonNull Context context) {
      super(glide, requestManager, transcodeClass, context);
   }

   /**
    * Appends to the listeners already set, unlike listener, which replaces them all. The cast
    * holds because the base returns this or a clone of the same runtime class.
    */
   @SuppressWarnings("unchecked")
   @NonNull
   @Override
   public ImageRequestBuilder addListener(
           RequestListener<Object> requestListener) {
      return (ImageRequestBuilder) super.addListener(requestListener);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder apply(@NonNull BaseRequestOptions<?> o) {
      // Merges o into this builder's options; values o leaves unset keep their current setting.
      return (ImageRequestBuilder) super.apply(o);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder autoClone() {
      return (ImageRequestBuilder) super.autoClone();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder centerCrop() {
      return (ImageRequestBuilder) super.centerCrop();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder centerInside() {
      return (ImageRequestBuilder) super.centerInside();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder circleCrop() {
      return (ImageRequestBuilder) super.circleCrop();
   }

   /**
    * The options are copied too, so changing the copy leaves this builder unchanged.
    */
   @SuppressWarnings("CheckResult")
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder clone() {
      return (ImageRequestBuilder) super.clone();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder decode(@NonNull Class<?> decodeClass) {
      return (ImageRequestBuilder) super.decode(decodeClass);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder disallowHardwareConfig() {
      return (ImageRequestBuilder) super.disallowHardwareConfig();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder diskCacheStrategy(
           @NonNull DiskCacheStrategy strategy) {
      return (ImageRequestBuilder) super.diskCacheStrategy(strategy);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder dontAnimate() {
      return (ImageRequestBuilder) super.dontAnimate();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder dontTransform() {
      return (ImageRequestBuilder) super.dontTransform();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder downsample(@NonNull DownsampleStrategy strategy) {
      return (ImageRequestBuilder) super.downsample(strategy);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder encodeFormat(
           @NonNull Bitmap.CompressFormat format) {
      return (ImageRequestBuilder) super.encodeFormat(format);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder encodeQuality(int quality) {
      return (ImageRequestBuilder) super.encodeQuality(quality);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder error(Drawable drawable) {
      return (ImageRequestBuilder) super.error(drawable);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder error(@DrawableRes int id) {
      return (ImageRequestBuilder) super.error(id);
   }

   /**
    * Started only when the main request fails; null removes an error request set before.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder error(
           @Nullable RequestBuilder<Object> requestBuilder) {
      return (ImageRequestBuilder) super.error(requestBuilder);
   }

   /**
    * Loads model with this builder's options if the main request fails.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder error(@Nullable Object model) {
      return (ImageRequestBuilder) super.error(model);
   }

   /**
    * The double cast is needed because Class<File> cannot be cast straight to Class<Object>. The
    * new builder copies this one's state, then DOWNLOAD_ONLY_OPTIONS overrides what a file
    * download needs.
    */
   @SuppressWarnings("unchecked")
   @NonNull
   @Override
   @CheckResult
   protected ImageRequestBuilder getDownloadOnlyRequest() {
      return new ImageRequestBuilder((Class<Object>) (Class) File.class, this)
              .apply(DOWNLOAD_ONLY_OPTIONS);
   }

   /**
    * Shown when the model passed to load is null; without it the error drawable is shown instead.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder fallback(Drawable drawable) {
      return (ImageRequestBuilder) super.fallback(drawable);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder fallback(@DrawableRes int id) {
      return (ImageRequestBuilder) super.fallback(id);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder fitCenter() {
      return (ImageRequestBuilder) super.fitCenter();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder format(@NonNull DecodeFormat format) {
      return (ImageRequestBuilder) super.format(format);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder frame(@IntRange(from = 0) long frameTimeMicros) {
      return (ImageRequestBuilder) super.frame(frameTimeMicros);
   }

   /**
    * Replaces every earlier listener with this one; null removes them all.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder listener(
           @Nullable RequestListener<Object> requestListener) {
      return (ImageRequestBuilder) super.listener(requestListener);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder lock() {
      return (ImageRequestBuilder) super.lock();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder onlyRetrieveFromCache(boolean flag) {
      return (ImageRequestBuilder) super.onlyRetrieveFromCache(flag);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder optionalCenterCrop() {
      return (ImageRequestBuilder) super.optionalCenterCrop();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder optionalCenterInside() {
      return (ImageRequestBuilder) super.optionalCenterInside();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder optionalCircleCrop() {
      return (ImageRequestBuilder) super.optionalCircleCrop();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder optionalFitCenter() {
      return (ImageRequestBuilder) super.optionalFitCenter();
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder optionalTransform(
           @NonNull Transformation<Bitmap> transformation) {
      return (ImageRequestBuilder) super.optionalTransform(transformation);
   }

   @NonNull
   @Override
   @CheckResult
   public <Y> ImageRequestBuilder optionalTransform(
           @NonNull Class<Y> resourceClass,
           @NonNull Transformation<Y> transformation) {
      return (ImageRequestBuilder) super.optionalTransform(resourceClass,
              transformation);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder override(int width, int height) {
      return (ImageRequestBuilder) super.override(width, height);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder override(int size) {
      return (ImageRequestBuilder) super.override(size);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder placeholder(Drawable drawable) {
      return (ImageRequestBuilder) super.placeholder(drawable);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder placeholder(@DrawableRes int id) {
      return (ImageRequestBuilder) super.placeholder(id);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder priority(@NonNull Priority priority) {
      return (ImageRequestBuilder) super.priority(priority);
   }

   @NonNull
   @Override
   @CheckResult
   public <Y> ImageRequestBuilder set(@NonNull Option<Y> option, @NonNull Y y) {
      return (ImageRequestBuilder) super.set(option, y);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder signature(@NonNull Key key) {
      return (ImageRequestBuilder) super.signature(key);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder sizeMultiplier(
           @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
      return (ImageRequestBuilder) super.sizeMultiplier(sizeMultiplier);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder skipMemoryCache(boolean skipMemoryCache) {
      return (ImageRequestBuilder) super.skipMemoryCache(skipMemoryCache);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder theme(Resources.Theme theme) {
      return (ImageRequestBuilder) super.theme(theme);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder thumbnail(@Nullable RequestBuilder<Object> requestBuilder) {
      return (ImageRequestBuilder) super.thumbnail(requestBuilder);
   }

   /**
    * A null or empty list clears any thumbnail set before.
    */
   @Override
   @CheckResult
   public ImageRequestBuilder thumbnail(
           @Nullable List<RequestBuilder<Object>> thumbnails) {
      return (ImageRequestBuilder) super.thumbnail(thumbnails);
   }

   /**
    * Declared final for SafeVarargs. Null or no arguments clear the thumbnail as with the list
    * form.
    */
   @CheckResult
   @Override
   @SafeVarargs
   @SuppressWarnings("unchecked")
   public final ImageRequestBuilder thumbnail(
           @Nullable RequestBuilder<Object>... thumbnails) {
      return (ImageRequestBuilder) super.thumbnail(thumbnails);
   }

   /**
    * Loads the same model scaled by sizeMultiplier, so 0.25 on a 400x400 target gives a 100x100
    * preview.
    */
   @NonNull
   @Override
   @Deprecated
   @CheckResult
   public ImageRequestBuilder thumbnail(float sizeMultiplier) {
      return (ImageRequestBuilder) super.thumbnail(sizeMultiplier);
   }

   /**
    * Milliseconds, at least 0.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder timeout(@IntRange(from = 0) int timeout) {
      return (ImageRequestBuilder) super.timeout(timeout);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder transform(
           @NonNull Transformation<Bitmap> transformation) {
      return (ImageRequestBuilder) super.transform(transformation);
   }

   @CheckResult
   @Override
   @SuppressWarnings("unchecked")
   public ImageRequestBuilder transform(
           @NonNull Transformation<Bitmap>... transformations) {
      return (ImageRequestBuilder) super.transform(transformations);
   }

   /**
    * Deprecated alias of transform with several transformations.
    */
   @Override
   @NonNull
   @Deprecated
   public ImageRequestBuilder transforms(
           @NonNull Transformation<Bitmap>... transforms) {
      return (ImageRequestBuilder) super.transforms(transforms);
   }

   @NonNull
   @Override
   @CheckResult
   public <Y> ImageRequestBuilder transform(
           @NonNull Class<Y> resourceClass,
           @NonNull Transformation<Y> transformation) {
      return (ImageRequestBuilder) super.transform(resourceClass, transformation);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder transition(
           @NonNull TransitionOptions<?, Object> transitionOptions) {
      return (ImageRequestBuilder) super.transition(transitionOptions);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder useAnimationPool(boolean flag) {
      return (ImageRequestBuilder) super.useAnimationPool(flag);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder useUnlimitedSourceGeneratorsPool(boolean flag) {
      return (ImageRequestBuilder) super.useUnlimitedSourceGeneratorsPool(flag);
   }

   /**
    * The bitmap is already in memory, so the base class turns off disk caching for this load.
    */
   @NonNull
   @Override
   public ImageRequestBuilder load(@Nullable Bitmap bitmap) {
      return (ImageRequestBuilder) super.load(bitmap);
   }

   /**
    * As with a bitmap, disk caching is turned off because the drawable is already in memory.
    */
   @NonNull
   @CheckResult
   @Override
   public ImageRequestBuilder load(@Nullable Drawable drawable) {
      return (ImageRequestBuilder) super.load(drawable);
   }

   /**
    * A null model shows the fallback if one is set, otherwise the error drawable.
    */
   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder load(@Nullable Object model) {
      return (ImageRequestBuilder) super.load(model);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder load(@Nullable String string) {
      return (ImageRequestBuilder) super.load(string);
   }

   @SuppressWarnings("deprecation")
   @NonNull
   @Override
   @Deprecated
   @CheckResult
   public ImageRequestBuilder load(@Nullable URL url) {
      return (ImageRequestBuilder) super.load(url);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder load(@Nullable Uri uri) {
      return (ImageRequestBuilder) super.load(uri);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder load(@Nullable File file) {
      return (ImageRequestBuilder) super.load(file);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder load(@Nullable @DrawableRes Integer resourceId) {
      return (ImageRequestBuilder) super.load(resourceId);
   }

   @NonNull
   @Override
   @CheckResult
   public ImageRequestBuilder load(@Nullable byte[] model) {
      return (ImageRequestBuilder) super.load(model);
   }
}
