/*
 * Holds seven views of a component rooted at a ConstraintLayout: an animated asset view, a
 * RecyclerView, title, subtitle and timer text views, a tiers view and a barrier. Both inflate
 * overloads inflate the layout and pass its root to bind. bind returns a binding only when all
 * seven children are found; otherwise it throws a NullPointerException naming the missing id.
 * Callers read the public fields after binding, and nothing is looked up again later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.JalnetecInlineTiersView;

/**
 * Holds references to the jalnetec component views under a ConstraintLayout root.
 */
public final class JalnetecViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedAssetView jalnetecLottieAnimationView;

  /**
   * Only the reference is kept here; this class sets no adapter or layout manager on the
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView jalnetecShopsRecyclerView;

  @NonNull
  public final TextView jalnetecSubtitleTextView;

  @NonNull
  public final JalnetecInlineTiersView jalnetecTiersView;

  @NonNull
  public final TextView jalnetecTimerTextView;

  @NonNull
  public final TextView jalnetecTitleTextView;

  /**
   * A Barrier is a ConstraintLayout helper, but it is bound like any other child, so removing it
   * from the layout makes bind fail.
   */
  @NonNull
  public final Barrier topBarrier;

  private JalnetecViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedAssetView jalnetecLottieAnimationView,
      @NonNull RecyclerView jalnetecShopsRecyclerView, @NonNull TextView jalnetecSubtitleTextView,
      @NonNull JalnetecInlineTiersView jalnetecTiersView, @NonNull TextView jalnetecTimerTextView,
      @NonNull TextView jalnetecTitleTextView, @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.jalnetecLottieAnimationView = jalnetecLottieAnimationView;
    this.jalnetecShopsRecyclerView = jalnetecShopsRecyclerView;
    this.jalnetecSubtitleTextView = jalnetecSubtitleTextView;
    this.jalnetecTiersView = jalnetecTiersView;
    this.jalnetecTimerTextView = jalnetecTimerTextView;
    this.jalnetecTitleTextView = jalnetecTitleTextView;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalnetecViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout parameters and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalnetecViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off and adding manually keeps the parent's layout parameters on the
    // root while attachToParent alone decides attachment. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(LayoutIds.view_component_jalnetec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in this order, starting with jalnetec_lottie_animation_view. The first missing
   * one is the one named in the exception.
   */
  @NonNull
  public static JalnetecViewBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the return, so reaching the lines after the block
    // always means some lookup returned null.
    missingId: {
      id = ViewIds.jalnetec_lottie_animation_view;
      AnimatedAssetView jalnetecLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecLottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.jalnetec_shops_recycler_view;
      RecyclerView jalnetecShopsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecShopsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.jalnetec_subtitle_text_view;
      TextView jalnetecSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecSubtitleTextView == null) {
        break missingId;
      }

      id = ViewIds.jalnetec_tiers_view;
      JalnetecInlineTiersView jalnetecTiersView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTiersView == null) {
        break missingId;
      }

      // The same id name is also bound by JalnetecBottomPanelBinding. Each lookup is scoped to its
      // own rootView, so the two do not collide unless both layouts sit under one searched root.
      id = ViewIds.jalnetec_timer_text_view;
      TextView jalnetecTimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTimerTextView == null) {
        break missingId;
      }

      id = ViewIds.jalnetec_title_text_view;
      TextView jalnetecTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // The cast comes after every lookup. A root that is not a ConstraintLayout fails with
      // ClassCastException only once all seven children were found.
      return new JalnetecViewBinding((ConstraintLayout) rootView, jalnetecLottieAnimationView,
          jalnetecShopsRecyclerView, jalnetecSubtitleTextView, jalnetecTiersView, jalnetecTimerTextView,
          jalnetecTitleTextView, topBarrier);
    }
    // getResourceName turns the integer id into its full package, type and entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
