/*
 * Debounces autocomplete filtering. Each performFiltering call cancels the pending run, keeps the
 * latest text and key code, and schedules itself 400 ms later. run then hands those latest values
 * to the normal filtering, so only the last call before a 400 ms pause filters. The no-argument
 * Handler posts to the creating thread's looper.
 */
package gr.bribenor.com.clickdelivery.presentation.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * Auto-complete text view that delays filtering until typing pauses.
 */
public class DelayAutoCompleteTextView extends AppCompatAutoCompleteTextView
    implements Runnable {

  private static final long AUTOCOMPLETE_DELAY = 400;
  private final Handler mHandler = new Handler();
  private CharSequence mText;
  private int mKeyCode;

  public DelayAutoCompleteTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void performFiltering(CharSequence text, int keyCode) {
    mHandler.removeCallbacks(this);
    mText = text;
    mKeyCode = keyCode;
    mHandler.postDelayed(this, AUTOCOMPLETE_DELAY);
  }

  @Override
  public void run() {
    super.performFiltering(mText, mKeyCode);
  }
}
