package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import gr.bribenor.com.clickdelivery.di.module.AppRequestManager;

/**
 * What Glide's annotation processor writes beside GeneratedAppGlideModuleImpl: every request
 * manager Glide hands out (Glide.with, so GlideHelper.with) is the app's AppRequestManager.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  @NonNull
  public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    return new AppRequestManager(glide, lifecycle, treeNode, context);
  }
}
