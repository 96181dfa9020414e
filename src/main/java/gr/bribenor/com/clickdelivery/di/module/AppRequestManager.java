/*
 * Customises Glide's RequestManager so that every builder it hands out is typed as
 * ImageRequestBuilder and every option set stored through setRequestOptions is an
 * ImageRequestOptions. as() is the one place a builder is constructed; the asX, download and load
 * overrides only narrow the return type of the superclass call. The default-option, listener and
 * clearOnStop overrides likewise narrow to AppRequestManager so calls can be chained without
 * casts.
 */
package gr.bribenor.com.clickdelivery.di.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        // Options that are already ImageRequestOptions are stored as given; any other
        // RequestOptions is copied onto a fresh ImageRequestOptions via apply, so what this path
        // stores is always of the app type.
        if (toSet instanceof ImageRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new ImageRequestOptions().apply(toSet));
        }
    }

    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Builds the app's builder with this manager's Glide and context; the casts in the methods
        // below depend on the superclass creating its builders through this method.
        return new ImageRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        // The cast holds only while super.asBitmap() returns the builder made by as(); otherwise
        // it throws ClassCastException.
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public ImageRequestBuilder<File> asFile() {
        return (ImageRequestBuilder<File>) super.asFile();
    }

    @Override
    public ImageRequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public  ImageRequestBuilder<File> download(Object model) {
        return (ImageRequestBuilder<File>) super.download(model);
    }

    @Override
    public ImageRequestBuilder<File> downloadOnly() {
        return (ImageRequestBuilder<File>) super.downloadOnly();
    }

    @Override
    public ImageRequestBuilder<Drawable> load(Bitmap bitmap) {
        return (ImageRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(Drawable drawable) {
        return (ImageRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(File file) {
        return (ImageRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    @Deprecated
    public ImageRequestBuilder<Drawable> load(URL url) {
        return (ImageRequestBuilder<Drawable>) super.load(url);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(byte[] model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(Object model) {
        // Overload choice is made at compile time, so a String or Uri held in an Object variable
        // lands here rather than in its specific overload.
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public synchronized AppRequestManager setDefaultRequestOptions(
            RequestOptions requestOptions) {
        // The cast succeeds only if the superclass returns this same manager; it narrows the type
        // so chained calls stay on AppRequestManager.
        return (AppRequestManager) super.setDefaultRequestOptions(requestOptions);
    }

    @Override
    public synchronized AppRequestManager applyDefaultRequestOptions(
            RequestOptions requestOptions) {
        return (AppRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    @Override
    public AppRequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
        return (AppRequestManager) super.addDefaultRequestListener(requestListener);
    }

    @Override
    public synchronized AppRequestManager clearOnStop() {
        return (AppRequestManager) super.clearOnStop();
    }

}
