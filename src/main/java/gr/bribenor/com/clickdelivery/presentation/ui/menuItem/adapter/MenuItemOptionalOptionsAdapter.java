/*
 * Shows the options of one menu item tier as checkable rows and tracks which option codes are
 * selected. The constructor seeds the selection with those of the tier's already selected codes
 * that match one of its options. Each tap toggles that row's code, rebinds every row and reports
 * the full list through OptionSelectedListener. A tap on an unselected row when the tier's maximum
 * is already reached calls MaxSelectionListener instead and changes nothing. Row availability and
 * dependency pricing are both judged against the tier object's selected codes, which taps here
 * never change.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.model.MenuItemTier2;
import gr.bribenor.com.clickdelivery.data.model.MenuItemTierOption;
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.BaseItemAdapter;
import gr.bribenor.com.clickdelivery.presentation.views.SingleClickListener;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;
import gr.bribenor.com.clickdelivery.utils.ViewUtils2.PriceUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuItemOptionalOptionsAdapter extends BaseItemAdapter {

    /**
     * Receives the adapter's own selection list itself, not a copy, after each toggle.
     */
    public interface OptionSelectedListener {
        void onOptionSelected(List<String> optionCodes);
    }

    /**
     * Called when a tap would add a code beyond the tier's maximum selections; that tap changes
     * nothing else.
     */
    public interface MaxSelectionListener {
        void onOptionSelected();
    }

    /**
     * Codes of the checked options; it sets each checkbox state and is what the maximum selection
     * check counts. A tap never adds a duplicate, because tapping a code already present removes
     * it.
     */
    private List<String> mSelectedOptionCodes = new ArrayList<>();
    private MenuItemTier2 mTierObject;
    private OptionSelectedListener mListener;
    private MaxSelectionListener mMaxSelectionListener;
    /**
     * When true, rows whose option cannot be enabled for the tier's selected codes collapse to
     * zero height instead of showing as disabled.
     */
    private Boolean shouldHideUnavailableTiers = false;

    /**
     * With a null tier the constructor returns early, mTierObject stays null and the adapter
     * reports zero items.
     */
    public MenuItemOptionalOptionsAdapter(MenuItemTier2 tierObject, Boolean shouldHideUnavailableTiers){
        if(tierObject == null){
            return;
        }
        this.shouldHideUnavailableTiers = shouldHideUnavailableTiers;
        this.mTierObject = tierObject;
        List<String> selectedOptions = getSelectedTierOptionCodes();
        if(selectedOptions != null && selectedOptions.size() > 0) {
            mSelectedOptionCodes.addAll(selectedOptions);
        }

        if(mListener != null)
            mListener.onOptionSelected(mSelectedOptionCodes);
    }

    /**
     * Linear scan comparing codes with equals; each option's code must be non-null or this throws.
     */
    private boolean contains(List<MenuItemTierOption> options, String code) {
        for(MenuItemTierOption option : options){
            if(option.getCode().equals(code)){
                return true;
            }
        }
        return false;
    }

    /**
     * Empties the selection and rebinds so every row shows unchecked; no listener is notified.
     */
    public void clearSelectedOptionCodes(){
        mSelectedOptionCodes.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getBaseItemCount() {
        return mTierObject != null ? mTierObject.getTier().getOptions().size() : 0;
    }

    @Override
    public int getBaseItemViewType(int i) {
        // All rows share one layout, so a single view type is returned.
        return 0;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((BaseOptionViewHolder) viewHolder).bind(i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        return new MenuItemOptionalOptionsViewHolder(inflater.inflate(R.layout.layout_menu_item_optional_tier, viewGroup, false ));
    }

    // a selected dependency's price replaces the option's own price
    private double getItemPrice(MenuItemTierOption option) {

        // The first dependency whose code is among the tier's selected codes wins, even at a price
        // of 0.0, which is why a flag is kept instead of testing the price. Example: dependencies
        // A at 1.50 and B at 2.00 with only B selected gives 2.00; with neither selected the
        // option's own price is returned.
        boolean shouldPrice = false;
        double price = 0.0;

        if(option.hasDependencies()){

            for(MenuItemTierOption.Dependency dependency : option.getDependencies()){
                if (mTierObject.getSelectedCodes().contains(dependency.getCode())){
                    shouldPrice = true;
                    price = dependency.getPrice();
                    break;
                }
            }
        }

        return shouldPrice ? price : option.getPrice();
    }

    class MenuItemOptionalOptionsViewHolder extends BaseOptionViewHolder {

        @BindView(R.id.optionalOptionCheckBox) CheckBox mCheckBox;
        @BindView(R.id.optionalOptionName) TextView mOptionName;
        @BindView(R.id.optionalOptionPrice) TextView mOptionPrice;
        @BindView(R.id.optionalNotAvailableBadge) TextView mNotAvailableText;
        @BindView(R.id.tierItemDivider) View mDivider;

        /**
         * Last bound position; the click listener reads it when tapped rather than capturing
         * bind's parameter.
         */
        private int mPosition;

        MenuItemOptionalOptionsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(int position) {
            mPosition = position;

            MenuItemTierOption item = mTierObject.getTier().getOptions().get(position);

            if(shouldHideUnavailableTiers && !item.canBeEnabled(mTierObject.getSelectedCodes())){
                // A collapsed row keeps whatever text, state and listener an earlier bind left;
                // only its height changes.
                itemView.getLayoutParams().height = 0;
            }else{
                // Height is reset because holders are recycled and may have been collapsed for an
                // earlier position.
                itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                dividersVisibility();
                mOptionName.setText(item.getName());

                if (mTierObject.shouldShowPrice()) {
                    ViewUtils.setVisibility(mOptionPrice, View.VISIBLE);
                    PriceUtils.setProductPrice(mOptionPrice, getItemPrice(item));
                } else {
                    ViewUtils.setVisibility(mOptionPrice, View.GONE);
                    mOptionPrice.setText("");
                }

                // Checked state comes from this adapter's selection, while enabled state comes
                // from the tier's selected codes, which are a separate list.
                mCheckBox.setChecked(mSelectedOptionCodes.contains(item.getCode()));

                mCheckBox.setEnabled(item.canBeEnabled(mTierObject.getSelectedCodes()));

                // Disabled rows are dimmed to half opacity and show the unavailable badge; enabled
                // rows undo both.
                if(!mCheckBox.isEnabled()){
                    mCheckBox.setAlpha(0.5f);
                    itemView.setClickable(false);
                    mOptionName.setAlpha(0.5f);
                    ViewUtils.setVisibility(mNotAvailableText, View.VISIBLE);
                    ViewUtils.createCustomBadge(ViewUtils.BadgeType.UNAVALIABLE_ITEM, mNotAvailableText);
                }else{
                    mCheckBox.setAlpha(1f);
                    itemView.setClickable(true);
                    mOptionName.setAlpha(1f);
                    ViewUtils.removeCustomBadge(mNotAvailableText);
                    ViewUtils.setVisibility(mNotAvailableText, View.GONE);
                }

                // A new listener replaces the previous one on each bind.
                itemView.setOnClickListener(new SingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {

                        //max selection reached
                        if((mTierObject.getTier().getMaximumSelections() > 0 && mSelectedOptionCodes.size() >= mTierObject.getTier().getMaximumSelections())
                                && !mSelectedOptionCodes.contains(mTierObject.getTier().getOptions().get(mPosition).getCode())){

                            mMaxSelectionListener.onOptionSelected();
                            return;
                        }

                        MenuItemTierOption option = mTierObject.getTier().getOptions().get(mPosition);

                        if (mSelectedOptionCodes.contains(option.getCode())) {
                            mSelectedOptionCodes.remove(option.getCode());
                        } else {
                            mSelectedOptionCodes.add(option.getCode());
                        }

                        // Every row is rebound so each checkbox reflects the updated selection.
                        notifyDataSetChanged();

                        mListener.onOptionSelected(mSelectedOptionCodes);
                    }
                });
                // setOnClickListener makes the view clickable, so the disabled state is applied
                // again here to keep disabled rows unclickable.
                itemView.setClickable(mCheckBox.isEnabled());
            }
        }

        private void dividersVisibility() {
            // Only the last option hides its divider.
            if (mPosition == mTierObject.getTier().getOptions().size() - 1) {
                ViewUtils.setVisibility(mDivider, View.GONE);
            } else {
                ViewUtils.setVisibility(mDivider, View.VISIBLE);
            }
        }
    }

    private List<String> getSelectedTierOptionCodes() {
        List<String> options = new ArrayList<>();
        List<MenuItemTierOption> allTierOptions = mTierObject.getTier().getOptions();

        // The chain starts from the tier's selected codes and is given a predicate that keeps a
        // code only when contains finds it among this tier's options, plus options::addAll;
        // whatever it adds to options is returned.
        s.d_2.E(mTierObject.getSelectedCodes())
                .y(code -> contains(allTierOptions, code))
                .x0()
                .h0(options::addAll);

        return options;
    }

    abstract class BaseOptionViewHolder extends RecyclerView.ViewHolder {

        public BaseOptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.c(this, itemView);
        }

        abstract void bind(int position);
    }

    public void setOnOptionalOptionClickListener(OptionSelectedListener l) {
        mListener = l;
    }

    public void setOnMaxSelectionListener(MaxSelectionListener l) {
        mMaxSelectionListener = l;
    }
}
