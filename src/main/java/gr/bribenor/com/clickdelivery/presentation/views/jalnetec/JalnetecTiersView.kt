/*
 * Shows tiers in a three-column grid, keeping only those marked visible. Styled attributes read in
 * initView set the tier orientation and whether the info description may appear. The adapter is
 * created on the first setJalnetecTiers call and reused afterwards, and the listener is handed
 * straight to it.
 */
package gr.bribenor.com.clickdelivery.presentation.views.jalnetec

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.venturegeeks.efood.R
import gr.bribenor.com.clickdelivery.Styleables
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.JalnetecTier
import gr.bribenor.com.clickdelivery.features.jalnetec.tiers.listeners.JalnetecTiersInfoListener
import gr.bribenor.com.clickdelivery.presentation.views.BaseFrameLayoutView
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class JalnetecTiersView : BaseFrameLayoutView {

    private var showInfoDescription: Boolean = false
    /**
     * Stays null until initView reads the attributes; setJalnetecTiers then falls back to
     * VERTICAL.
     */
    private var tierOrientation: TierOrientation? = null
    private val attributeSet: AttributeSet
    private var adapter: JalnetecTiersAdapter? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        attributeSet = attrs
    }

    private fun initAdapter(tierOrientation: TierOrientation) {
        adapter = JalnetecTiersAdapter(tierOrientation)
        val layoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(ViewIds.tierRecyclerView)?.layoutManager = layoutManager
        // zero duration for the item animator
        findViewById<RecyclerView>(ViewIds.tierRecyclerView)?.itemAnimator?.changeDuration = 0L

        findViewById<RecyclerView>(ViewIds.tierRecyclerView)?.adapter = adapter

    }

    fun initTiersDescription(visible: Boolean) {
        // The description shows only when both the styled flag and the caller agree, so a false
        // attribute keeps it hidden whatever is passed.
        findViewById<TextView>(ViewIds.tiersInfoDescription)?.visible(showInfoDescription && visible)
    }

    override fun initView(attributeSet: AttributeSet?) {
        val typedArray = context?.obtainStyledAttributes(attributeSet, Styleables.JalnetecTiersView)
        // The stored integer at index 1 is used directly as a position in values(), defaulting to
        // VERTICAL's value.
        tierOrientation = TierOrientation.values()[typedArray?.getInt(1, TierOrientation.VERTICAL.value) ?: TierOrientation.VERTICAL.value]
        showInfoDescription = typedArray?.getBoolean(0, false) ?: false
        typedArray?.recycle()
    }

    fun setJalnetecTiers(tiers: List<JalnetecTier>) {
        // On the first call the adapter is null, so this does nothing and the block below builds
        // the adapter and fills it. Tiers whose isVisible is null or false are dropped.
        adapter?.set(tiers.filter { it?.isVisible == true }.toList())
        if (adapter == null) {
            initAdapter(tierOrientation ?: TierOrientation.VERTICAL)
            adapter?.set(tiers.filter { it?.isVisible == true }.toList())
        }

    }

    /**
     * This takes effect only after setJalnetecTiers has created the adapter; any earlier call is
     * lost.
     */
    fun setJalnetecTiersInfoListener(jalnetecTiersInfoListener: JalnetecTiersInfoListener) {
        adapter?.setJalnetecTiersInfoListener(jalnetecTiersInfoListener)
    }

    override fun getLayout(): Int = R.layout.view_jalnetec_tiers


}
