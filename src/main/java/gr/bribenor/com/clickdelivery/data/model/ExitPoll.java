package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped exit poll with an enabled switch, a question and the "options" array as its choices.
 * getChoices returns the list as held, which may be null.
 */
public class ExitPoll {

    @SerializedName("enabled")
    boolean mIsEnabled;

    @SerializedName("question")
    String mQuestion;

    @SerializedName("options")
    List<ExitPollChoice> mChoices;

    public List<ExitPollChoice> getChoices() {
        return mChoices;
    }

    public String getQuestion() {
        return mQuestion;
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }
}
