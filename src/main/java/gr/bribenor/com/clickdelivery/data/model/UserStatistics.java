/*
 * Gson-mapped summary of a user's orders, with counts by channel and a list of long values. Its
 * fields are package-private so the Parcelable class in this package can read and set them
 * directly. Counts are Integer and may be null.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class UserStatistics {

    @SerializedName("total_orders")
    Integer mTotalOrders;
    @SerializedName("web_orders")
    Integer mWebOrders;
    @SerializedName("last_five_orders")
    List<Long> mLastFiveOrders;
    @SerializedName("ios_orders")
    Integer mIosOrders;
    @SerializedName("android_orders")
    Integer mAndroidOrders;
    @SerializedName("total_mobile_orders")
    Integer mTotalMobileOrders;

    public UserStatistics() {
    }

    public Integer getAndroidOrders() {
        return mAndroidOrders;
    }

    /**
     * Subtracts the second list entry from the first, taking them as seconds, and converts to
     * whole days. For example, 1000000 - 913600 = 86400 seconds gives 1. With fewer than two
     * entries, or a null list, it returns 0.
     */
    public Long getDaysSinceLastOrder() {
        if (mLastFiveOrders != null && mLastFiveOrders.size() > 1) {
            // TimeUnit.toDays divides by 86400 and truncates, so a gap under one day gives 0. A
            // negative difference gives a negative count.
            return TimeUnit.SECONDS.toDays(mLastFiveOrders.get(0) - mLastFiveOrders.get(1));
        }

        return 0L;
    }

    public Integer getIosOrders() {
        return mIosOrders;
    }

    /**
     * Returns the stored list itself, so changes made by the caller affect this object.
     */
    public List<Long> getLastFiveOrders() {
        return mLastFiveOrders;
    }

    public Integer getTotalMobileOrders() {
        return mTotalMobileOrders;
    }

    public Integer getTotalOrders() {
        return mTotalOrders;
    }

    public Integer getWebOrders() {
        return mWebOrders;
    }

}
