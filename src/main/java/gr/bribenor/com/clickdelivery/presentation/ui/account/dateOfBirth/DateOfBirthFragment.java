/*
 * Collects a date in three text fields (day, month, year), checks it, and sends it either as a
 * registration or as a profile update, depending on the Options passed in the fragment arguments.
 * newInstance wraps Options into the arguments, and onViewCreated unwraps it and then wires
 * watchers, focus listeners and the callback that recomputes mUserCalendar. mUserCalendar is the
 * shared state: it is non-null only while validateDateFields accepts the fields, and canSubmit,
 * the adult checkbox and submitDateOfBirth all read it. Presenter results arrive through
 * onProfileSaved, onRegisterSuccess and the error callbacks, which update UserManager, post
 * EventBus events and close or pop the screen.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.dateOfBirth;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.venturegeeks.efood.R;

import f.e.b.c.c;

import gr.bribenor.com.clickdelivery.data.model.User;
import gr.bribenor.com.clickdelivery.data.model.UserData;
import gr.bribenor.com.clickdelivery.data.model.UserStatistics;
import gr.bribenor.com.clickdelivery.data.model.request.RegisterRequest;
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager;
import gr.bribenor.com.clickdelivery.presentation.ui.base.mvp.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.ProfileSavedEvent;
import gr.bribenor.com.clickdelivery.presentation.views.ButtonCenterFullWidthView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.CustomTextInputLayout;
import gr.bribenor.com.clickdelivery.events.RegisterSuccessEvent;
import gr.bribenor.com.clickdelivery.events.RegisterErrorEvent;
import gr.bribenor.com.clickdelivery.events.RegisterEmailEvent;
import gr.bribenor.com.clickdelivery.utils.AppUtils;
import gr.bribenor.com.clickdelivery.utils.ProgressDialogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import p.a.d_2;

@d_2(DateOfBirthPresenter.class)
public class DateOfBirthFragment extends BaseMvpFragment<DateOfBirthPresenter>
        implements DateOfBirthView, CustomSimpleToolbar.ToolbarListener {

    /**
     * Bundle key shared by newInstance for writing and onViewCreated for reading.
     */
    private static final String ARGS_OPTIONS = "arg_options";
    /**
     * The * also matches an empty string, so isNumber is true for blank input.
     */
    private static final String REGEX_NUMBER = "^[0-9]*$";
    private static final String BOTTOM_SHEET_TAG_ERROR = "error_dialog";
    /**
     * Captured once when the class loads, so the year bound and the 18-year check measure against
     * that moment for the rest of the process, not the time of each check.
     */
    private static final Calendar NOW = Calendar.getInstance();

    @BindView(R.id.toolbar)
    CustomSimpleToolbar mToolbar;
    @BindView(R.id.scrollContainerDAteOfBirthScrollView)
    ScrollView mScrollView;
    @BindView(R.id.days_layout)
    CustomTextInputLayout mDaysLayout;
    @BindView(R.id.month_layout)
    CustomTextInputLayout mMonthsLayout;
    @BindView(R.id.year_layout)
    CustomTextInputLayout mYearsLayout;
    @BindView(R.id.checkbox_date_of_birth)
    CheckBox mCheckbox;
    @BindView(R.id.submit_Dob_button)
    ButtonCenterFullWidthView mSubmitDoB;
    @BindView(R.id.headerTitleDateOfBirthTextView)
    TextView mHeader;

    private EditText mDays;
    private EditText mMonths;
    private EditText mYears;

    private Options mOptions;
    private TextWatcher mDaysMonthsInputTextWatcher;
    private TextWatcher mYearsInputTextWatcher;
    /**
     * Null until the three fields form a valid date. It is rebuilt by the input callback and read
     * by canSubmit and submitDateOfBirth.
     */
    private Calendar mUserCalendar = null;

    public static DateOfBirthFragment newInstance(Options options) {
        Bundle args = new Bundle(1);
        // Parcels.wrap stores the Options through DateOfBirthFragment$Options$$Parcelable, so its
        // fields travel in the order that class writes them.
        args.putParcelable(ARGS_OPTIONS, Parcels.wrap(options));

        DateOfBirthFragment fragment = new DateOfBirthFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public static DateOfBirthFragment newInstance(DoBType dobType, UserData userData) {
        // These overloads only preset the builder; anything not set here stays null in Options.
        return newInstance(Options.newBuilder(dobType).userData(userData).build());
    }

    public static DateOfBirthFragment newInstance(DoBType dobType) {
        return newInstance(Options.newBuilder(dobType).build());
    }

    public static DateOfBirthFragment newInstance(DoBType dobType, Boolean shouldNotFinishActivityOnSave) {
        return newInstance(Options.newBuilder(dobType).shouldNotFinishActivityOnSave(shouldNotFinishActivityOnSave).build());
    }

    ///////////////////////////////////////////////////////////////////////////
    // UI
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected String getScreenType() {
        return "user_dob_verification";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_date_of_birth, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            mOptions = Parcels.unwrap(getArguments().getParcelable(ARGS_OPTIONS));
            // A null unwrap returns before the toolbar, fields, watchers and listeners are set up,
            // leaving the views in their layout defaults.
            if (mOptions == null)
                return;

            if (mOptions.getType() == DoBType.REGISTER) {
                mSubmitDoB.setButtonTextValue(R.string.register);
            } else if (mOptions.getType() == DoBType.UPDATE_ACCOUNT) {
                mSubmitDoB.setButtonTextValue(R.string.menu_submit);
                // For account updates, focus goes to the button and the keyboard is hidden instead
                // of opening on a field.
                mSubmitDoB.requestFocus();
                AppUtils.closeKeyboard(getView());
            }
        }

        setToolbar();
        enableResize();

        mDays = mDaysLayout.getTextEditView();
        mMonths = mMonthsLayout.getTextEditView();
        mYears = mYearsLayout.getTextEditView();

        // Starts with the checkbox cleared and disabled and submit disabled, since mUserCalendar
        // is still null here. The checkbox is not user-clickable and changes only through
        // setIsAdultCheckboxEnabled.
        setIsAdultCheckboxEnabled(false);
        mSubmitDoB.setEnabled(canSubmit());
        mCheckbox.setClickable(false);

        // Watchers are attached before the prefill below, so the setText calls pass through their
        // length and focus logic too.
        setTextWatchers();

        final UserManager userManager = UserManager.getInstance();
        if (userManager.isLoggedIn() && userManager.getUser().hasDateOfBirth()) {
            // The stored value is split on '-' as year, month, day, the same yyyy-MM-dd shape
            // submitDateOfBirth sends. Fewer than three parts leaves the fields empty.
            String[] dateOfBirth = userManager.getUser().getDateOfBirth().split("-");
            if (dateOfBirth.length >= 3) {
                mYears.setText(dateOfBirth[0]);
                mMonths.setText(dateOfBirth[1]);
                mDays.setText(dateOfBirth[2]);
            }

            // Either UserManager's adult flag or an "is_adult" consent pre-checks the box.
            if (UserManager.getInstance().isAdult() || userManager.getUser().hasConsent("is_adult")) {
                setIsAdultCheckboxEnabled(true);
            }
        }

        // Submits from the keyboard when the year field's IME action is Done and canSubmit holds.
        // Returning false otherwise leaves the event to default handling.
        mYears.setOnEditorActionListener((view1, actionId, event) -> {
            if ((mYears.getImeActionId() == EditorInfo.IME_ACTION_DONE) && canSubmit()) {
                AppUtils.closeKeyboard(getView());
                submitDateOfBirth();
                return true;
            }
            return false;
        });

        setOnFocusChangeListeners();
        setonTextChangeListeners();
    }

    @Override
    public void onPause() {
        AppUtils.closeKeyboard(getActivity());
        super.onPause();
    }

    @Override
    public void onToolbarBackPressed() {
        AppUtils.closeKeyboard(getView());
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onProgressChanged(boolean updating) {
        if (getActivity() == null)
            return;
        if (updating) {
            ProgressDialogUtils.showProgress(getActivity(), R.string.please_wait);
        } else {
            ProgressDialogUtils.hideProgress(getActivity());
        }
    }

    @OnClick
    void onSubmitButton() {
        submitDateOfBirth();
    }

    private void setToolbar() {
        mToolbar.setToolBarTitle(getString(R.string.date_of_birth));
        mToolbar.setListener(this);
    }

    private void setTextWatchers() {
        // One watcher instance serves both the day and month fields, so its recorded insert is
        // shared between them. The year field gets its own watcher with a 4-character limit.
        mDaysMonthsInputTextWatcher = getInputTextWatcher(2);
        mYearsInputTextWatcher = getInputTextWatcher(4);

        mDays.addTextChangedListener(mDaysMonthsInputTextWatcher);
        mMonths.addTextChangedListener(mDaysMonthsInputTextWatcher);
        mYears.addTextChangedListener(mYearsInputTextWatcher);
    }

    private void setIsAdultCheckboxEnabled(boolean isAdult) {
        // Checked and enabled always move together: false both clears the box and greys it out.
        mCheckbox.setChecked(isAdult);
        mCheckbox.setEnabled(isAdult);
    }

    private void formatDaysIfNeeded() {
        String text = mDays.getText().toString();
        // Pads a single character to two digits, e.g. "7" becomes "07", and a non-numeric
        // character parses to 0 and becomes "00". The watcher is detached around setText so this
        // edit does not trigger the overflow and focus-advance logic.
        if (!TextUtils.isEmpty(text) && text.length() == 1) {
            mDays.removeTextChangedListener(mDaysMonthsInputTextWatcher);
            mDays.setText(String.format("%02d", parseIntOrDefault(text, 0)));
            mDays.addTextChangedListener(mDaysMonthsInputTextWatcher);
        }
    }

    private void formatMonthsIfNeeded() {
        String text = mMonths.getText().toString();
        if (!TextUtils.isEmpty(text) && text.length() == 1) {
            mMonths.removeTextChangedListener(mDaysMonthsInputTextWatcher);
            mMonths.setText(String.format("%02d", parseIntOrDefault(text, 0)));
            mMonths.addTextChangedListener(mDaysMonthsInputTextWatcher);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // DATE VALIDATION
    ///////////////////////////////////////////////////////////////////////////

    private boolean isLeapYear(int year) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        // A year whose actual maximum DAY_OF_YEAR is 366 counts as leap.
        return c.getActualMaximum(Calendar.DAY_OF_YEAR) > 365;
    }

    private boolean dateValidation(int day, int month, int year) {
        boolean valid = false;
        // Checks months by length: 31-day months, then 30-day months, then February up to 28. Day
        // 29 of month 2 passes only in a leap year. Example: day 31 with month 4 fails all three
        // branches and the leap check, so it is rejected.
        if ((day >= 1 && day <= 31) && (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12)) {
            valid = true;
        } else if ((day >= 1 && day <= 30) && (month == 4 || month == 6 || month == 9 || month == 11)) {
            valid = true;
        } else if ((day >= 1 && day <= 28) && month == 2) {
            valid = true;
        } else {
            if (isLeapYear(year) && month == 2 && (day >= 1 && day <= 29)) {
                valid = true;
            }
        }

        // The calendar check sets or clears the error on all three fields together.
        if(valid) {
            setErrorEnabled(mDaysLayout, false);
            setErrorEnabled(mMonthsLayout, false);
            setErrorEnabled(mYearsLayout, false);
        } else {
            setErrorEnabled(mDaysLayout, true);
            setErrorEnabled(mMonthsLayout, true);
            setErrorEnabled(mYearsLayout, true);
        }

        return valid;
    }

    private boolean validateDateFields(CharSequence days, CharSequence months, CharSequence years) {
        // The checkbox is reset on every validation pass; the input callback sets it again
        // afterwards from the resulting calendar.
        setIsAdultCheckboxEnabled(false);

        if (TextUtils.isEmpty(days) && TextUtils.isEmpty(months) && TextUtils.isEmpty(years)) {
            // When all three fields are empty this returns before any error state is touched, so a
            // cleared form shows no errors.
            return false;
        }

        // Unparseable text becomes 0. Non-digit text skips the per-field range error below, but it
        // then reaches dateValidation as 0 and fails there, marking all three fields.
        int d = parseIntOrDefault(days.toString(), 0);
        int m = parseIntOrDefault(months.toString(), 0);
        int y = parseIntOrDefault(years.toString(), 0);
        boolean inputIsValid = true;

        if (!TextUtils.isEmpty(days) && isNumber(days) && (d > 31 || d <= 0)) {
            inputIsValid = false;
            setErrorEnabled(mDaysLayout, true);
        } else {
            // An empty field is not flagged as an error, but it still makes the input invalid.
            inputIsValid = inputIsValid && !TextUtils.isEmpty(days);
            setErrorEnabled(mDaysLayout, false);
        }

        if (!TextUtils.isEmpty(months) && isNumber(months) && (m > 12 || m <= 0)) {
            inputIsValid = false;
            setErrorEnabled(mMonthsLayout, true);
        } else {
            inputIsValid = inputIsValid && !TextUtils.isEmpty(months);
            setErrorEnabled(mMonthsLayout, false);
        }

        // Accepts years from 1920 up to three below NOW's year; e.g. if NOW's year is N, then N-2
        // is flagged.
        if (!TextUtils.isEmpty(years) && isNumber(years) && (y < 1920 || y > (NOW.get(Calendar.YEAR) - 3))) {
            inputIsValid = false;
            setErrorEnabled(mYearsLayout, true);
        } else {
            inputIsValid = inputIsValid && !TextUtils.isEmpty(years);
            setErrorEnabled(mYearsLayout, false);
        }

        // Because && short-circuits, dateValidation runs only if every per-field check passed, and
        // it then sets the error state of all three fields.
        inputIsValid = inputIsValid && dateValidation(d, m, y);
        if (inputIsValid) {
            setErrorEnabled(mDaysLayout, false);
            setErrorEnabled(mMonthsLayout, false);
            setErrorEnabled(mYearsLayout, false);
            return true;
        }

        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // TEXT INPUT WATCHERS
    ///////////////////////////////////////////////////////////////////////////

    private TextWatcher getInputTextWatcher(final int maxLength) {
        // Each watcher records the inserted characters in onTextChanged, so afterTextChanged can
        // replace an overlong field with just the last one.
        return new TextWatcher() {
            private CharSequence mTextChanged = null;
            private boolean isRunning = true;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (isRunning) {
                    // subSequence(start, start + count) is the text just inserted; for a pure
                    // deletion count is 0 and this is empty.
                    mTextChanged = charSequence.subSequence(start, start + count);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // On overflow, keep only the last typed character
                if (editable.length() > maxLength) {
                    // Example with maxLength 2: the field holds "12", the user types "3" at the
                    // end, and mTextChanged is "3". The field is cleared and becomes "3".
                    // isRunning is false while clear() fires onTextChanged, so the recorded "3" is
                    // not replaced by the empty change before it is appended.
                    isRunning = false;

                    char lastInput = mTextChanged.charAt(mTextChanged.length() - 1);
                    editable.clear();
                    if (!TextUtils.isEmpty(mTextChanged)) {
                        editable.append(lastInput);
                        isRunning = true;
                    }
                }

                // Auto-advance: a full day moves focus to the month field, a full month to the
                // year field, and a full year closes the keyboard. Only the focused field is
                // considered, so a full field elsewhere does not move focus.
                if (mDays.getText().length() == 2 && mDays.hasFocus()) {
                    mMonths.requestFocus();
                } else if (mMonths.getText().length() == 2 && mMonths.hasFocus()) {
                    mYears.requestFocus();
                } else if (mYears.getText().length() == 4 && mYears.hasFocus()) {
                    AppUtils.closeKeyboard(getView());
                }
            }
        };
    }

    private void setErrorEnabled(CustomTextInputLayout layout, boolean enabled) {
        if(enabled) {
            layout.setEmptyError();
        } else {
            layout.clearError();
        }
    }

    private void setOnFocusChangeListeners() {
        // Gaining focus on the day field pads the month field, on the month field pads the day
        // field, and on the year field pads both.
        mDays.setOnFocusChangeListener((editText, hasFocus) -> {
            if (mDays.hasFocus()) {
                formatMonthsIfNeeded();
            }
        });

        mMonths.setOnFocusChangeListener((editText, hasFocus) -> {
            if (mMonths.hasFocus()) {
                formatDaysIfNeeded();
            }
        });

        mYears.setOnFocusChangeListener((editText, hasFocus) -> {
            if (mYears.hasFocus()) {
                formatDaysIfNeeded();
                formatMonthsIfNeeded();
            }
        });
    }

    private void setonTextChangeListeners() {
        // The combiner always yields TRUE and its value is ignored; the callback given to h0
        // recomputes everything from the current field text.
        s.d_2.f(c.a(mDays), c.a(mMonths), c.a(mYears),
                (cs, cs2, cs3) -> Boolean.TRUE)
                .h0(aBoolean -> {
                    // getUserCalendar also updates the layouts' error states as a side effect of
                    // validation.
                    mUserCalendar = getUserCalendar();

                    // isAdult returns false for null, so the box ends up checked only when a valid
                    // date has AppUtils.getDiffYears at 18 or more from NOW.
                    boolean isAdult = isAdult(mUserCalendar);
                    if (mUserCalendar == null) {
                        setIsAdultCheckboxEnabled(false);
                    } else {
                        setIsAdultCheckboxEnabled(isAdult);
                    }

                    // Both the button style and its enabled flag follow canSubmit.
                    enableSubmitButton();
                    mSubmitDoB.setEnabled(canSubmit());
                });
    }

    private void enableSubmitButton() {
        if (canSubmit()) {
            mSubmitDoB.setButtonStyle(ButtonCenterFullWidthView.ButtonStyleType.AVAILABLE);
        } else {
            mSubmitDoB.setButtonStyle(ButtonCenterFullWidthView.ButtonStyleType.DISABLE);
        }
    }

    private boolean canSubmit() {
        // A valid date is required. An adult date also needs the box checked, which the input
        // callback does whenever isAdult holds, while a valid under-18 date passes on the date
        // alone.
        return mUserCalendar != null && (!isAdult(mUserCalendar) || mCheckbox.isChecked());
    }

    private int parseIntOrDefault(String value, int defValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException ex) {
            return defValue;
        }
    }

    private boolean isAdult(Calendar userAge) {
        if (userAge == null)
            return false;
        // Math.abs makes the result independent of which argument is earlier.
        return Math.abs(AppUtils.getDiffYears(NOW, userAge)) >= 18;
    }

    private boolean isNumber(CharSequence target) {
        return target.toString().trim().matches(REGEX_NUMBER);
    }

    private Calendar getUserCalendar() {
        Calendar userCalendar = null;
        if (validateDateFields(mDays.getText(), mMonths.getText(), mYears.getText())) {
            userCalendar = Calendar.getInstance();
            // Calendar months are zero-based, so "03" becomes 2. Only year, month and day are set;
            // the time of day stays as getInstance returned it.
            userCalendar.set(parseIntOrDefault(mYears.getText().toString(), NOW.get(Calendar.YEAR)),
                    parseIntOrDefault(mMonths.getText().toString(), NOW.get(Calendar.MONTH)) - 1,
                    parseIntOrDefault(mDays.getText().toString(), NOW.get(Calendar.DAY_OF_MONTH)));
        }
        return userCalendar;
    }

    ///////////////////////////////////////////////////////////////////////////
    // RESPONSES
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onProfileSaved(User user) {
        // Only the date of birth and the consents are copied from the saved profile into the
        // cached user.
        UserManager.getInstance().getUser().setDateOfBirth(user.getDateOfBirth());
        UserManager.getInstance().getUser().setConsents(user.getConsents());
        // Posted sticky, so a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(new ProfileSavedEvent());
        // For UPDATE_ACCOUNT with the flag null or false, the activity finishes with result code
        // 2. For REGISTER, or when the flag is TRUE, the screen just goes back.
        if (mOptions.getType() == DoBType.UPDATE_ACCOUNT &&
                (mOptions.shouldNotFinishActivityOnSave == null || !mOptions.shouldNotFinishActivityOnSave)) {
            if(getActivity() != null) {
                getActivity().setResult(2);
                getActivity().finish();
            }
        } else {
            if(getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onProfileSaveError(String profileUuid, Throwable error) {
        showErrorPopupDrawer(R.string.failure, R.string.user_profile_save_failed, BOTTOM_SHEET_TAG_ERROR);
    }

    @Override
    public void onRegisterError(RegisterRequest request, String flags, String message, Throwable error) {
        // Posts the email and the server message before showing that same message in the error
        // sheet.
        EventBus.getDefault().post(new RegisterErrorEvent(request.getEmail(), message));
        showErrorPopupDrawer(getString(R.string.failure), message, BOTTOM_SHEET_TAG_ERROR);
    }

    @Override
    public void onRegisterSuccess(User user, UserStatistics userStatistics) {
        // Registration success finishes the activity with result code 2, the same code used after
        // an account update.
        EventBus.getDefault().post(new RegisterSuccessEvent(userStatistics));
        if (getActivity() != null) {
            getActivity().setResult(2);
            getActivity().finish();
        }
    }

    public enum DoBType {
        REGISTER,
        UPDATE_ACCOUNT
    }

    ///////////////////////////////////////////////////////////////////////////
    // REQUESTS
    ///////////////////////////////////////////////////////////////////////////

    private void submitDateOfBirth() {
        // Produces the same yyyy-MM-dd shape that onViewCreated splits on '-' when prefilling.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // Pads single digits in the fields; the date that is sent comes from mUserCalendar, not
        // from the field text.
        formatDaysIfNeeded();
        formatMonthsIfNeeded();

        if (mOptions.getType() == DoBType.REGISTER) {
            UserData data = mOptions.getUserData();
            // With no UserData in Options, a REGISTER submit sends nothing.
            if (data != null) {
                // The repeat fields take the same values, so the email and password pairs in the
                // request always match.
                RegisterRequest request = new RegisterRequest.RegisterRequestBuilder()
                        .email(data.getEmail())
                        .emailRepeat(data.getEmail())
                        .password(data.getPassword())
                        .passwordRepeat(data.getPassword())
                        .userName(data.getUserName())
                        .firstName(data.getFirstName())
                        .lastName(data.getLastName())
                        .dateOfBirth(simpleDateFormat.format(mUserCalendar.getTime()))
                        .build();

                getPresenter().requestRegister(request);

                // Posted right after the request is handed to the presenter, without waiting for
                // its result.
                EventBus.getDefault().post(new RegisterEmailEvent(data.getEmail()));
            }
        } else if (mOptions.getType() == DoBType.UPDATE_ACCOUNT) {
            String dateOfBirth = simpleDateFormat.format(mUserCalendar.getTime());
            // Name and cellphone come from the cached user; only the date comes from this screen.
            getPresenter().requestProfileSave(UserManager.getInstance().getUser().getFirstName(),
                    UserManager.getInstance().getUser().getLastName(),
                    UserManager.getInstance().getUser().getCellphone(),
                    dateOfBirth);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // OPTIONS
    ///////////////////////////////////////////////////////////////////////////

    public static class Options {

        /**
         * Package-private so DateOfBirthFragment$Options$$Parcelable can write them directly and
         * onProfileSaved can read the flag.
         */
        UserData mUserData;
        DoBType mType;
        /**
         * Boxed so that null is distinct from false; onProfileSaved treats null the same as false.
         */
        Boolean shouldNotFinishActivityOnSave;

        private Options(Builder builder) {
            mUserData = builder.mUserData;
            mType = builder.mType;
            shouldNotFinishActivityOnSave = builder.shouldNotFinishActivityOnSave;
        }

        /**
         * Used by DateOfBirthFragment$Options$$Parcelable when reading back from a Parcel; the
         * builder goes through the private constructor instead.
         */
        Options(UserData userData, DoBType type, Boolean _shouldNotFinishActivityOnSave) {
            this.mUserData = userData;
            this.mType = type;
            this.shouldNotFinishActivityOnSave = _shouldNotFinishActivityOnSave;
        }

        public DoBType getType() {
            return mType;
        }

        public UserData getUserData() {
            return mUserData;
        }

        public Boolean getshouldNotFinishActivityOnSave() {
            return shouldNotFinishActivityOnSave;
        }

        public void setshouldNotFinishActivityOnSave(Boolean shouldNotFinishActivityOnSave) {
            this.shouldNotFinishActivityOnSave = shouldNotFinishActivityOnSave;
        }

        public static Builder newBuilder(DoBType dobType) {
            return new Builder(dobType);
        }

        /**
         * The type is fixed by newBuilder; userData and the flag are optional and stay null unless
         * set.
         */
        public static final class Builder {

            private UserData mUserData;
            private DoBType mType;
            private Boolean shouldNotFinishActivityOnSave;

            private Builder(DoBType dobType) {
                mType = dobType;
            }

            public Builder userData(UserData userData) {
                mUserData = userData;
                return this;
            }

            public Builder shouldNotFinishActivityOnSave(Boolean _shouldNotFinishActivityOnSave) {
                shouldNotFinishActivityOnSave = _shouldNotFinishActivityOnSave;
                return this;
            }

            public Options build() {
                return new Options(this);
            }
        }
    }
}
