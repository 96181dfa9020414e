/*
 * Shows one Reminder as a logo, a title and an optional subtitle, and reports taps anywhere on the
 * view to a listener along with that reminder. The reminder is fixed at construction. The layout
 * is inflated and its views bound before init fills them. A null reminder leaves the inflated
 * layout unfilled.
 */
package gr.bribenor.com.clickdelivery.presentation.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.model.Provisioning.Reminder;
import gr.bribenor.com.clickdelivery.utils.image.ImageLoader;

public class CartReminderView extends FrameLayout {

  private Reminder mReminder;

  @BindView(R.id.reminder_logo)
  ImageView mReminderLogo;

  @BindView(R.id.reminder_title)
  TextView mReminderTitle;

  @BindView(R.id.reminder_subtitle)
  TextView mReminderSubtitle;

  OnReminderClickListener mListener;

  public CartReminderView(Context context, Reminder reminder) {
    super(context);

    mReminder = reminder;

    inflate(getContext(), R.layout.layout_cart_reminder, this);
    ButterKnife.bind(this, this);

    // The listener is read when the click happens, so setOnReminderClickListener can be called
    // after construction, and taps before that do nothing.
    super.setOnClickListener(view -> {
      if (mListener != null) {
        mListener.onClick(mReminder);
      }
    });

    // Must run after ButterKnife.bind, since it writes to the bound views.
    init();
  }

  private void init() {
    if (mReminder == null) {
      return;
    }
    ImageLoader.loadImage(mReminderLogo, mReminder.getLogo(), Priority.IMMEDIATE);
    mReminderTitle.setText(mReminder.getTitle());
    // An empty or null subtitle hides the subtitle view, so the title stands alone.
    if (!TextUtils.isEmpty(mReminder.getSubtitle())) {
      mReminderSubtitle.setText(mReminder.getSubtitle());
      mReminderSubtitle.setVisibility(VISIBLE);
    } else {
      mReminderSubtitle.setVisibility(GONE);
    }
  }

  public void setOnReminderClickListener(OnReminderClickListener listener) {
    this.mListener = listener;
  }

  public interface OnReminderClickListener {

    void onClick(Reminder reminder);
  }
}
