/*
 * Holds a list of Reminder objects. The getter returns the same list reference that was passed in,
 * so changes made through either side are shared.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.configuration.Reminder;

import java.util.List;

public class RemindersParams {
    private List<Reminder> mReminders;

    public RemindersParams(List<Reminder> reminders) {
        mReminders = reminders;
    }

    public List<Reminder> getReminders() {
        return mReminders;
    }
}
