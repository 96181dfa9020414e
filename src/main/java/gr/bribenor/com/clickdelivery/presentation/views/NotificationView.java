/*
 * Floating banner that renders a NotificationApiResponse and handles its dismissal.
 * setNotification stores the notification, cancels any pending timeout, and calls update. update
 * shows or hides the view, picks the arrow or close icon, schedules an auto-dismiss, and fills the
 * title, message, icon and background. Dismissal comes from a close-icon click, a swipe or a
 * timeout, and each is reported through onDismiss with its trigger type. A tap on the view reports
 * onClickNotification only when there is a deep link. setClickListener and setDismissListener
 * write the same field, so the listener set last receives both callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.model.response.notification.NotificationApiResponse;
import gr.bribenor.com.clickdelivery.enums.NotificationDismissActionType;
import gr.bribenor.com.clickdelivery.ui.swipe.SwipeDismissTouchListener;
import gr.bribenor.com.clickdelivery.utils.AppUtils;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;
import gr.bribenor.com.clickdelivery.utils.extensions.ViewExtensionsKt;
import gr.bribenor.com.clickdelivery.utils.image.ImageLoadListener;
import gr.bribenor.com.clickdelivery.utils.image.ImageLoader;

public class NotificationView extends RelativeLayout {

  @BindView
  LinearLayout mContent;
  @BindView
  ImageView mBackground;
  @BindView
  ImageView mIcon;
  @BindView
  TextView mTitle;
  @BindView
  TextView mMessage;
  @BindView
  ImageView mCloseIcon;
  @BindView
  RelativeLayout notificationRootView;

  private NotificationApiResponse mNotification;
  private OnNotificationListener mOnNotificationListener = null;
  /**
   * Holds only the auto-dismiss timeout. It is cleared when a new notification is set and when the
   * view detaches.
   */
  private final Handler mAutoDismissHandler = new Handler();

  public NotificationView(Context context) {
    this(context, null);
  }

  public NotificationView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * A null resId, or a root view that is not bound, leaves the background unchanged.
   */
  public void updateRootBackground(Integer resId) {
    if (notificationRootView != null && resId != null) {
      notificationRootView.setBackgroundResource(resId);
    }
  }

  /**
   * The timeout is in seconds, so 5 becomes a 5000 ms delay. update calls this only after checking
   * that meta is present and the timeout is positive. The parent check at fire time keeps a
   * removed view from reporting.
   */
  private void autoDismissNotification() {

    final Handler handler = mAutoDismissHandler;
    handler.postDelayed(() -> {
      if (getParent() instanceof ViewGroup && mOnNotificationListener != null) {
        mOnNotificationListener.onDismiss(NotificationView.this, NotificationDismissActionType.AUTO_EXPIRED);
      }
    }, mNotification.getMeta().getDismissibleTimeout() * 1000);
  }

  /**
   * For a missing or non-dismissible notification, the close icon is hidden and nothing is
   * reported.
   */
  private void dismiss(NotificationDismissActionType dismissTrigger) {

    if (mNotification == null || !mNotification.isDismissible()) {
      ViewUtils.setVisibility(mCloseIcon, GONE);
      return;
    }

    if (mOnNotificationListener != null) {
      mOnNotificationListener.onDismiss(this, dismissTrigger);
    }
  }

  private void init(Context context) {
    inflate(context, R.layout.layout_notification_float_view, this);
    ButterKnife.bind(this, this);
    setOnClickListener(new SingleClickListener() {
      @Override
      protected void onSingleClick(View v) {
        // A tap is forwarded only when a notification and a listener exist and the notification
        // has a non-empty deep link.
        if (mNotification != null && mOnNotificationListener != null) {
          if (!TextUtils.isEmpty(mNotification.getDeeplink())) {
            mOnNotificationListener.onClickNotification(mNotification);
          }
        }
      }
    });
    // Swiping is allowed only for dismissible notifications, and a completed swipe is reported as
    // DRAG.
    setOnTouchListener(
        new SwipeDismissTouchListener(
            this,
            null,
            new SwipeDismissTouchListener.DismissCallbacks() {
              @Override
              public boolean canDismiss(Object token) {
                return mNotification != null && mNotification.isDismissible();
              }

              @Override
              public void onDismiss(View view, Object token) {
                dismiss(NotificationDismissActionType.DRAG);
              }
            }));
  }

  public NotificationApiResponse getNotification() {
    return mNotification;
  }

  public void hideCloseIcon() {
    ViewExtensionsKt.visible(mCloseIcon, false, GONE);
  }

  @OnClick
  public void onCloseIconClicked() {
    dismiss(NotificationDismissActionType.CLICK);
  }

  @Override
  protected void onDetachedFromWindow() {
    // Cancels the pending timeout so it cannot report a dismissal after the view has left the
    // window.
    mAutoDismissHandler.removeCallbacksAndMessages(null);
    super.onDetachedFromWindow();
  }

  /**
   * Assigns the same field as setDismissListener, so the listener set last wins.
   */
  public void setClickListener(OnNotificationListener onClickListener) {
    this.mOnNotificationListener = onClickListener;
  }

  public void setDismissListener(OnNotificationListener onDismissListener) {
    this.mOnNotificationListener = onDismissListener;
  }

  public void setNotification(NotificationApiResponse notification) {
    this.mNotification = notification;
    // Cancelled before update so the previous notification's timeout cannot dismiss the new one.
    mAutoDismissHandler.removeCallbacksAndMessages(null);
    update();
  }

  private void update() {

    if (this.mNotification == null) {
      this.setVisibility(GONE);
      return;
    } else {
      this.setVisibility(VISIBLE);

      // With a deep link, the icon becomes a non-clickable arrow, so taps on it fall through to
      // the view's click listener.
      if (!TextUtils.isEmpty(this.mNotification.getDeeplink())) {
        ViewExtensionsKt.visible(mCloseIcon, true, GONE);
        mCloseIcon.setClickable(false);
        mCloseIcon.setFocusable(false);
        mCloseIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_right_dark_grey_16dp));
      }

      // The close icon is clickable only for a dismissible notification without a deep link, which
      // is the only case where it leads to onCloseIconClicked.
      if (this.mNotification.isDismissible() && TextUtils.isEmpty(this.mNotification.getDeeplink())) {
        ViewExtensionsKt.visible(mCloseIcon, true, GONE);
        ViewExtensionsKt.addRipple(mCloseIcon);
        mCloseIcon.setClickable(true);
        mCloseIcon.setFocusable(true);
        mCloseIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_close_24dp));
      }

      if (this.mNotification.isDismissible()
          && this.mNotification.getMeta() != null
          && this.mNotification.getMeta().getDismissibleTimeout() > 0) {
        autoDismissNotification();
      }
    }

    // Resource id 0 removes the content background, so only rows with a deep link get the button
    // background.
    int resId = 0;
    boolean hasDeepLink = !TextUtils.isEmpty(mNotification.getDeeplink());
    if (hasDeepLink) {
      resId = R.drawable.button_transparent;
    }
    mContent.setBackgroundResource(resId);

    if (!TextUtils.isEmpty(this.mNotification.getTitle())) {
      mTitle.setText(AppUtils.fromHtml(this.mNotification.getTitle()));
      mTitle.setVisibility(VISIBLE);
    } else {
      mTitle.setVisibility(GONE);
    }

    if (!TextUtils.isEmpty(this.mNotification.getMessage())) {
      mMessage.setText(AppUtils.fromHtml(this.mNotification.getMessage()));
      mMessage.setVisibility(VISIBLE);
    } else {
      mMessage.setVisibility(GONE);
    }

    if (!TextUtils.isEmpty(this.mNotification.getIcon())) {
      ImageLoader.loadCircleImage(mIcon, this.mNotification.getIcon(), Priority.IMMEDIATE);
    }

    // The background is shown at once and hidden again only if loading fails.
    if (!TextUtils.isEmpty(this.mNotification.getBackground())) {
      ImageLoader.loadImageWithListener(
          mBackground,
          this.mNotification.getBackground(),
          new ImageLoadListener() {
            @Override
            public void onLoadFailed() {
              mBackground.setVisibility(GONE);
            }

            @Override
            public void onResourceReady(Drawable resource) {
            }
          }, Priority.IMMEDIATE);
      mBackground.setVisibility(VISIBLE);
    } else {
      mBackground.setVisibility(GONE);
    }
  }

  public interface OnNotificationListener {

    void onClickNotification(NotificationApiResponse notification);

    /**
     * Called when the notification is dismissed.
     *
     * @param view the dismissed notification view
     * @param dismissActionType what triggered the dismissal
     */
    void onDismiss(NotificationView view, NotificationDismissActionType dismissActionType);
  }
}
