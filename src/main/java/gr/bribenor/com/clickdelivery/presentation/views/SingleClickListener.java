/*
 * Runs onSingleClick only when no other click was accepted in the previous 550 ms. The first
 * accepted click closes the gate, and a handler callback posted at that moment reopens it.
 */
package gr.bribenor.com.clickdelivery.presentation.views;

import android.view.View;

import android.os.Handler;

public abstract class SingleClickListener implements View.OnClickListener {

    private static final long CLICK_DELAY_MS = 550;
    private Handler mHandler;
    private boolean mIsClickable = true;

    private Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        return mHandler;
    }

    protected abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        if (mIsClickable) {
            mIsClickable = false;
            // Clicks that arrive before this callback runs are dropped. The callback also clears
            // anything else queued on this handler.
            getHandler().postDelayed(() -> {
                this.mIsClickable = true;
                this.mHandler.removeCallbacksAndMessages(null);
            }, CLICK_DELAY_MS);
            onSingleClick(v);
        }
    }
}
