/*
 * Shows the options of one required menu-item tier as a radio-button list in which a single option
 * is chosen at a time. The chosen code lives in mSelectedCode, seeded in the constructor from the
 * tier object's selected codes. Each row's bind reads name, price, checked state and availability
 * from the tier object. A row click stores that row's code, redraws every row and hands the code
 * to the registered OnOptionSelectedListener. A price can be overridden by a dependency whose code
 * is already selected, and rows whose option cannot be enabled are either collapsed or greyed out.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.model.MenuItemTierOption;
import gr.bribenor.com.clickdelivery.data.model.MenuItemTier2;
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.BaseItemAdapter;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;
import gr.bribenor.com.clickdelivery.utils.ViewUtils2.PriceUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MenuItemRequiredOptionsAdapter extends BaseItemAdapter {

    /**
     * Receives the new selection as a list; this adapter always sends exactly one code.
     */
    public interface OnOptionSelectedListener {
        void onOptionSelected(List<String> codes);
    }

    /**
     * When true, options that cannot be enabled are collapsed to zero height instead of being
     * shown greyed out.
     */
    private Boolean shouldHideUnavailableTiers = false;

    private MenuItemTier2 mTierObject;

    private OnOptionSelectedListener mListener;

    /**
     * Null until an option is preselected or clicked, and while it is null no radio button is
     * checked.
     */
    private String mSelectedCode;

    public MenuItemRequiredOptionsAdapter(MenuItemTier2 tierObj, Boolean shouldHideUnavailableTiers) {
        mTierObject = tierObj;
        this.shouldHideUnavailableTiers = shouldHideUnavailableTiers;
        // Only the first matching code is kept as the preselection, because a required tier allows
        // a single choice; an empty result leaves mSelectedCode null.
        List<String> selectedCodes = getSelectedTierOptionCodes();
        if (selectedCodes != null && selectedCodes.size() > 0) {
            mSelectedCode = selectedCodes.get(0);
        }
    }

    /**
     * Returns the price of the first dependency whose code is in the tier object's selected codes,
     * otherwise the option's own price. Example: dependencies [A at 2.5, B at 3.0] with B selected
     * gives 3.0, and with neither selected it gives option.getPrice().
     */
    private double getItemPrice(final MenuItemTierOption option) {
        double price = 0;
        boolean priceChanged = false;

        if (option.hasDependencies()) {
            for (MenuItemTierOption.Dependency dependency : option.getDependencies()) {
                if (mTierObject.getSelectedCodes().contains(dependency.getCode())) {
                    // The separate flag lets a matching dependency price of 0 still replace the
                    // base price.
                    priceChanged = true;
                    price = dependency.getPrice();
                    break;
                }
            }
        }

        return priceChanged ? price : option.getPrice();
    }

    @Override
    public int getBaseItemViewType(int position) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        return new RequiredTierViewHolder(layoutInflater.inflate(R.layout.layout_menu_item_required_tier, parent, false));
    }

    /**
     * Linear scan that compares codes with equals, so matching depends on exact string equality.
     */
    private boolean contains(final List<MenuItemTierOption> options, final String code) {
        for (MenuItemTierOption option : options) {
            if (option.getCode().equals(code)) return true;
        }
        return false;
    }

    /**
     * @return the selected codes that belong to this tier's options
     */
    private List<String> getSelectedTierOptionCodes() {
        List<String> selectedCodes = new ArrayList<>();
        // The result is never null: a null tier object or null selected codes yield an empty list.
        if (mTierObject != null && mTierObject.getSelectedCodes() != null) {

            Observable.from(mTierObject.getSelectedCodes())
                    .y((code -> contains(mTierObject.getTier().getOptions(), code)))
                    .x0()
                    .h0(selectedCodes::addAll);
        }
        return selectedCodes;
    }

    @Override
    public int getBaseItemCount() {
        // Collapsed rows are still counted, because hiding only sets their height to 0.
        return mTierObject != null ? mTierObject.getTier().getOptions().size() : 0;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseTierViewHolder) holder).bind(position);
    }

    /**
     * Must be called before any row can be clicked, since onClick calls mListener without a null
     * check.
     */
    public void setOnRequiredOptionClickListener(OnOptionSelectedListener listener) {
        mListener = listener;
    }

    abstract class BaseTierViewHolder extends RecyclerView.ViewHolder {

        public BaseTierViewHolder(View itemView) {
            super(itemView);
            // Binding happens in the base constructor, so subclass fields are filled before the
            // subclass constructor body runs.
            ButterKnife.bind(this, itemView);
        }

        abstract void bind(int position);
    }

    class RequiredTierViewHolder extends BaseTierViewHolder implements View.OnClickListener {

        @BindView
        RadioButton mRadioButton;

        @BindView
        TextView mOptionName;

        @BindView
        TextView mOptionPrice;

        @BindView
        TextView mNotAvailableText;

        @BindView
        View mDivider;

        /**
         * Set by bind so that onClick, which receives no position, knows which option this row
         * shows.
         */
        private int mPosition;

        RequiredTierViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target, not only the radio button.
            itemView.setOnClickListener(this);
        }

        private void dividersVisibility() {

            // Only the last option's row hides its divider; with three options, position 2 has
            // none.
            if (mPosition == mTierObject.getTier().getOptions().size() - 1) {
                ViewUtils.setVisibility(mDivider, View.GONE);
            } else {
                ViewUtils.setVisibility(mDivider, View.VISIBLE);
            }
        }

        @Override
        void bind(int position) {
            mPosition = position;

            MenuItemTierOption option = mTierObject.getTier().getOptions().get(position);

            // A recycled holder may have been collapsed earlier, which is why the else branch
            // restores WRAP_CONTENT before filling the row.
            if (shouldHideUnavailableTiers && !option.canBeEnabled(mTierObject.getSelectedCodes())) {
                this.itemView.getLayoutParams().height = 0;
            } else {
                this.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                dividersVisibility();

                mOptionName.setText(option.getName());

                if (mTierObject.shouldShowPrice()) {
                    ViewUtils.setVisibility(mOptionPrice, View.VISIBLE);
                    PriceUtils.setProductPrice(mOptionPrice, getItemPrice(option));
                } else {
                    ViewUtils.setVisibility(mOptionPrice, View.GONE);
                    // Clearing the text stops a recycled row from keeping a stale price while
                    // hidden.
                    mOptionPrice.setText("");
                }

                // Checked state comes only from mSelectedCode, which keeps at most one row checked
                // across the list.
                mRadioButton.setChecked(option.getCode().equals(mSelectedCode));
                mRadioButton.setEnabled(option.canBeEnabled(mTierObject.getSelectedCodes()));

                // Disabled options are dimmed, unclickable and badged; the else branch reverses
                // every one of these changes for recycled views.
                if (!mRadioButton.isEnabled()) {
                    mRadioButton.setAlpha(0.5f);
                    itemView.setClickable(false);
                    mOptionName.setAlpha(0.5f);
                    ViewUtils.setVisibility(mNotAvailableText, View.VISIBLE);
                    ViewUtils.createCustomBadge(ViewUtils.BadgeType.UNAVALIABLE_ITEM,mNotAvailableText);
                } else {
                    mRadioButton.setAlpha(1f);
                    itemView.setClickable(true);
                    mOptionName.setAlpha(1f);
                    ViewUtils.removeCustomBadge(mNotAvailableText);
                    ViewUtils.setVisibility(mNotAvailableText, View.GONE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            MenuItemTierOption option = mTierObject.getTier().getOptions().get(mPosition);
            // Replaces the previous choice, so selecting a new option implicitly deselects the old
            // one.
            mSelectedCode = option.getCode();
            // Every row is rebound, not just this one, so the previously checked radio button is
            // cleared too.
            notifyDataSetChanged();
            List<String> selectedCodes = new ArrayList<>();
            selectedCodes.add(mSelectedCode);
            mListener.onOptionSelected(selectedCodes);
        }

    }
}
