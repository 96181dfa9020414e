/*
 * Bundles a Reminder with a page type, a vertical type and a shop id for one tracking call. The
 * fields are set only in the constructor and returned unchanged by the getters.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.configuration.Reminder;

public class ReminderParams {

        private Reminder reminder;
        private String pageType;
        private String verticalType;
        /**
         * Boxed Long, so the shop id may be null, and unboxing a null into a long throws
         * NullPointerException.
         */
        private Long shopId;

        public ReminderParams(Reminder reminder, String pageType, String verticalType, Long shopId) {
                this.reminder = reminder;
                this.pageType = pageType;
                this.verticalType = verticalType;
                this.shopId = shopId;
        }

        public String getPageType() {
                return pageType;
        }

        public Reminder getReminder() {
                return reminder;
        }

        public Long getShopId() {
                return shopId;
        }

        public String getVerticalType() {
                return verticalType;
        }
}
