/*
 * Lists the tiers of an offer, one row per tier, and opens a bottom sheet for picking the item of
 * a tapped tier. Each row shows the tier title, or a generic choose prompt when the title is
 * empty. Below it goes a summary of the cart product already chosen for that tier, read from a
 * SparseArray keyed by tier position. A tap calls openBottomSheet with the row's position, and the
 * sheet's pick is forwarded to the OfferSelectedListener with that tier position. New selections
 * from updateCartProducts appear once rows are rebound.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.domain.OfferTierItemModel;
import gr.bribenor.com.clickdelivery.data.domain.OfferTierModel;
import gr.bribenor.com.clickdelivery.data.model.CartProduct;
import gr.bribenor.com.clickdelivery.enums.TransitionType;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.BaseItemAdapter;
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.views.SingleClickListener;
import gr.bribenor.com.clickdelivery.utils.AppUtils;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;

import java.util.List;

import s.d_2;

public class OfferTierAdapter extends BaseItemAdapter {

    /**
     * Keyed by tier position. It is never null after construction, because updateCartProducts
     * substitutes an empty array for null.
     */
    private SparseArray<CartProduct> mCartProducts;

    private OfferSelectedListener mOfferSelectedListener;

    /**
     * Must be non-null, because getBaseItemCount calls size on it directly.
     */
    private List<OfferTierModel> mOfferTiers;

    public OfferTierAdapter(List<OfferTierModel> offerTiers, SparseArray<CartProduct> cartProducts) {
        this.mOfferTiers = offerTiers;
        updateCartProducts(cartProducts);
    }

    @Override
    public int getBaseItemCount() {
        return mOfferTiers.size();
    }

    @Override
    public int getBaseItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((OfferTierViewHolder) holder).bind(position, mOfferTiers.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        return new OfferViewHolder(
                inflater.inflate(R.layout.layout_fragment_item_tier, parent, false));
    }

    public void openBottomSheet(AppCompatActivity appCompatActivity, int position) {
        CartProduct product = mCartProducts.get(position);
        // With no cart product at this tier, the sheet gets an empty selected code instead of
        // null.
        String selectedCode = product != null ? product.getProductId() : "";
        OfferBottomSheet bottomSheet =
                new OfferBottomSheet(mOfferTiers.get(position), selectedCode);

        // The sheet's own position1 is ignored, and the listener receives the tier position given
        // here: picking the third item in tier 1 reports 1. There is no null check on
        // mOfferSelectedListener, so it must be set before a pick.
        bottomSheet.setOnOfferItemListener(
                (offerTierItemModel, position1) ->
                        mOfferSelectedListener.offerSelected(offerTierItemModel, position));

        FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();

        // If showing as a dialog throws, the sheet opens as a regular fragment with a
        // bottom-to-top transition. That path casts the activity to BaseActivity, so the caller
        // must be one.
        try {
            bottomSheet.show(fragmentManager, bottomSheet.getTag());
        } catch (Exception exception) {
            ((BaseActivity) appCompatActivity).openFragment(
                    bottomSheet,
                    true,
                    true,
                    false,
                    TransitionType.BOTTOM_TO_TOP);
        }
    }

    public void setOnOfferSelected(OfferSelectedListener offerSelectedListener) {
        this.mOfferSelectedListener = offerSelectedListener;
    }

    /**
     * Starts from an empty array and keeps it only when null is passed. Otherwise the given array
     * is used by reference, not copied.
     */
    public void updateCartProducts(SparseArray<CartProduct> cartProducts) {
        mCartProducts = new SparseArray<>();
        if (cartProducts != null) {
            mCartProducts = cartProducts;
        }
    }

    public interface OfferSelectedListener {
        void offerSelected(OfferTierItemModel model, int position);
    }

    class OfferViewHolder extends OfferTierViewHolder {

        @BindView(R.id.menuItemUpDivider)
        View mMenuItemUpDivider;

        private OfferTierModel mOfferTier;

        /**
         * Read when the click fires, so a recycled holder opens the sheet for the tier it was last
         * bound to.
         */
        private int mPosition;

        @BindView(R.id.tierOptions)
        TextView mTierOptions;

        @BindView(R.id.tierTitle)
        TextView mTierTitle;

        OfferViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Null means no product was chosen for this tier, so the options view stays hidden as bind
         * left it.
         */
        private void updateOfferSelectedTierDescription(CartProduct cartProduct) {
            if (cartProduct == null) {
                return;
            }

            if (cartProduct.hasMaterials()) {
                // Product name in bold, followed by the sorted names of its selected materials
                d_2.E(cartProduct.getMaterials()).L(
                                id -> cartProduct.getMaterialNames().get(id))
                        .y(name -> name != null)
                        .C0(String::compareTo)
                        .h0(materials -> {
                            // For a product named Pizza, the text starts with "Pizza: " and
                            // continues with the material names joined by ", ", as in "Pizza: Ham,
                            // Olives".
                            String cartProductHeader = cartProduct.getName() + ": ";
                            AppUtils.setTextWithBoldString(mTierOptions, cartProductHeader);
                            mTierOptions.append(TextUtils.join(", ", materials));
                            mTierOptions.setTextColor(mTierOptions.getContext()
                                    .getResources()
                                    .getColor(R.color.colorAccent));
                        });

                // Shown on this branch regardless of what the chain above produced.
                ViewUtils.setVisibility(mTierOptions, View.VISIBLE);

            } else if (!cartProduct.hasMaterials() && !cartProduct.getName().isEmpty()) {
                ViewUtils.setVisibility(mTierOptions, View.VISIBLE);
                AppUtils.setTextWithBoldString(mTierOptions, cartProduct.getName());
                mTierOptions.setTextColor(
                        mTierOptions.getContext().getResources().getColor(R.color.colorAccent));
            } else {
                // No materials and an empty name leave nothing to summarise, so the view is
                // hidden.
                ViewUtils.setVisibility(mTierOptions, View.GONE);
            }
        }

        @Override
        void bind(int position, OfferTierModel offerTierModel) {
            mPosition = position;
            mOfferTier = offerTierModel;

            ViewUtils.setVisibility(mMenuItemUpDivider, View.VISIBLE);
            // Reset first because holders are recycled; without this, a row could keep the options
            // text of the tier it showed before. updateOfferSelectedTierDescription reveals it
            // only when the cart has a product for this position.
            ViewUtils.setVisibility(mTierOptions, View.GONE);

            if (mOfferTier.getTitle().isEmpty()) {
                mTierTitle.setText(
                        mTierTitle.getContext().getResources().getString(R.string.offer_tier_choose));
            } else {
                mTierTitle.setText(mOfferTier.getTitle());
            }

            // Each bind installs a new listener in place of the previous one. The cast requires
            // the row's context to be an AppCompatActivity.
            itemView.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    openBottomSheet(
                            (AppCompatActivity) mTierOptions.getContext(),
                            mPosition);
                }
            });

            updateOfferSelectedTierDescription(mCartProducts.get(mPosition));
        }
    }

    /**
     * Binding the annotated views in this shared constructor makes them available before the
     * subclass constructor body and bind run.
     */
    abstract class OfferTierViewHolder extends RecyclerView.ViewHolder {

        public OfferTierViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        abstract void bind(int position, OfferTierModel offerTierModel);
    }
}
