/*
 * Shows a list of strings as dot-separated text on one or two lines. Callers add strings with
 * addTextString, which skips non-empty duplicates and hides both lines. They then call applyTexts,
 * which writes up to three items on the first line and the rest on the second, and then empties
 * the list. Layout attributes can supply initial text, turn off resizing and choose whether commas
 * are shown as periods.
 */
package gr.bribenor.com.clickdelivery.presentation.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.binding.DotDividerTextViewBinding;

import gr.bribenor.com.clickdelivery.ViewStyleableIds;
import gr.bribenor.com.clickdelivery.utils.BadgeUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import timber.log.Timber;

public class TextViewDotDivider extends FrameLayout {

    private List<String> mStringList;
    /**
     * Split point: lists longer than this put the extra items on the second line.
     */
    private final int MAX_NUMBER_OF_ITEMS_PER_LINE = 3;
    private DotDividerTextViewBinding binding;
    /**
     * When true, every comma in each item is shown as a period. init overwrites this from the
     * layout attribute, which defaults to true.
     */
    private boolean shouldReplaceComma = true;

    public TextViewDotDivider(Context context) {
        super(context);
        init(context, null);
    }

    public TextViewDotDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TextViewDotDivider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TextViewDotDivider(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Linear scan for an equal entry. An empty parameter always reports false, so empty strings
     * are never treated as duplicates. The parameter must not be null, since isEmpty is called on
     * it.
     */
    private boolean existToList(final String _parameter){
        if(mStringList != null && !_parameter.isEmpty()){
            for(String s : mStringList){
                if(_parameter.equals(s)){
                    return true;
                }
            }
        }
        return false;
    }

    private void init(Context context, AttributeSet attrs) {
        binding= DotDividerTextViewBinding.inflate(LayoutInflater.from(context),this,true);

        Spannable dotForTextContent = new SpannableStringBuilder(" \u2022 ");
        dotForTextContent.setSpan(new StyleSpan(Typeface.BOLD), 0, 0,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The TypedArray is recycled in the finally block even if reading an attribute throws.
        final TypedArray a = context.obtainStyledAttributes(attrs, ViewStyleableIds.TextViewDotDivider, 0, 0);

        BadgeUtils.setVisibility(binding.textContent,View.GONE);
        BadgeUtils.setVisibility(binding.textContentSecondLine,View.GONE);

        try {

            final int text = a.getResourceId(ViewStyleableIds.TextViewDotDivider_setText,0);
            final boolean disabledResize = a.getBoolean(ViewStyleableIds.TextViewDotDivider_disableResize, false);
            final boolean shouldReplaceComma = a.getBoolean(ViewStyleableIds.TextViewDotDivider_shouldReplaceComma, true);
            disabledResize(disabledResize);
            setShouldReplaceComma(shouldReplaceComma);
            // The second line always has resize turned off, whatever the attribute says.
            binding.textContentSecondLine.disableResize();

            // A resource id of 0 means no text attribute was given, so the first line stays
            // hidden.
            if (text != 0) {
                BadgeUtils.setVisibility(binding.textContent,View.VISIBLE);
                setText(text);
            }
        } finally {
            a.recycle();
        }
    }

    private void removeAllVisibilities(){
        if(binding.textContent.getVisibility()==View.VISIBLE)
            BadgeUtils.setVisibility(binding.textContent,View.GONE);
        if(binding.textContentSecondLine.getVisibility()==View.VISIBLE)
            BadgeUtils.setVisibility(binding.textContentSecondLine,View.GONE);
    }

    public void addTextString(final String text){
        // Both lines stay hidden until applyTexts makes them visible again.
        removeAllVisibilities();
        if(mStringList ==null){
            mStringList = new ArrayList<>();
        }
        if(!existToList(text)) {
            mStringList.add(text);
        }
    }

    /**
     * Joins the items with a single space, after swapping commas for periods when
     * shouldReplaceComma is set; for example "1,5" becomes "1.5".
     */
    private String removeDiacriticals(List<String> _list){
        if(shouldReplaceComma){
            List<String> data = new ArrayList<>();
            for(String s : _list){
                data.add(s.replace(",","."));
            }
            return TextUtils.join(" ", data);
        }
        return TextUtils.join(" ", _list);
    }

    /**
     * Strips every " • " from the final item only and keeps that item in last position, so the
     * line never ends with a separator. The list is changed in place and returned.
     */
    private List<String> removeLastDot(List<String> data){
        final int count = data.size() - 1;
        if(data.size() == 0)
            return data;

        if(data.size() == 1){
            String text = data.get(0).replace(" • ","");
            data.remove(0);
            data.add(text);
            return data;
        }

        String text = data.get(count).replace(" • ","");
        data.remove(count);
        data.add(text);
        return data;
    }

    public void applyTexts(){
        // Nothing to show: the first line is hidden, but the second line's visibility is left as
        // it was.
        if(mStringList ==null || mStringList.size() == 0){
             BadgeUtils.setVisibility(binding.textContent,View.GONE);
            return;
        }

        BadgeUtils.setVisibility(binding.textContent,View.VISIBLE);

        // Example: [a, b] becomes [a • , b • ], then [a • , b], and joins to "a •  b" with the dot
        // between two spaces.
        if(mStringList.size() > 0 && mStringList.size() <= 3){
            List<String> data = new ArrayList<>();
            Observable.from(mStringList)
                    .take(mStringList.size())
                    .map( d -> d + " • ")
                    .subscribe(data::add, Timber::e);

            setListToText(binding.textContent,removeLastDot(data));
        } else if(mStringList.size() > MAX_NUMBER_OF_ITEMS_PER_LINE){

            List<String> data = new ArrayList<>();
            List<String> data2 = new ArrayList<>();
            BadgeUtils.setVisibility(binding.textContentSecondLine,View.VISIBLE);
            Observable.from(mStringList)
                    .take(MAX_NUMBER_OF_ITEMS_PER_LINE)
                    .map( d -> d + " • ")
                    .subscribe(data::add, Timber::e);
            setListToText(binding.textContent,removeLastDot(data));
            data.clear();
            Observable.from(mStringList)
                    .skip(MAX_NUMBER_OF_ITEMS_PER_LINE)
                    .map( d -> d + " • ")
                    .subscribe(data2::add, Timber::e);
            setListToText(binding.textContentSecondLine,removeLastDot(data2));
            data2.clear();
        }

        // The list is emptied after every call that had items, so the next render needs its
        // strings added again.
        clearStrings();
    }

    public void clearStrings(){
        if(mStringList == null){
            return;
        }

        mStringList.clear();
    }

    private void setListToText(TextView textView , List<String> data){
        // An empty list leaves the view's current text untouched.
        if(data.size() == 0)
            return;

      textView.setText(removeDiacriticals(data));
    }

    private void setText(int text) {
        setText(binding.textContent.getResources().getString(text));
    }

    /**
     * Only ever disables resizing; passing false leaves both lines as they are.
     */
    public void disabledResize(boolean disable) {
        if (disable) {
            binding.textContentSecondLine.disableResize();
            binding.textContent.disableResize();
        }
    }

    private void setText(String text) {
        binding.textContent.setText(text);
    }

    private void setShouldReplaceComma(boolean shouldReplaceComma){
        this.shouldReplaceComma = shouldReplaceComma;
    }
}
