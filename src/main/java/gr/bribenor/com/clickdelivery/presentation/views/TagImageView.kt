/*
 * A frame layout with two image slots that show up to two tag badges as backgrounds. Tags come
 * either from the tagType XML attribute, which gives a single tag, or from addTag, which builds an
 * ordered list from a Parcelable DataModel of boolean flags. setTagType fills the slots from the
 * front of the list and hides any slot left without a tag, and a NONE entry hides both slots.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewTagImageViewBinding
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import com.bribenor.domain.extensions.addIf

class TagImageView : FrameLayout {

    private val binding: ViewTagImageViewBinding

    /**
     * This constructor does not call init, so no tag attribute is read and both slots keep their
     * inflated visibility.
     */
    constructor(context: Context) : super(context) {
        binding = ViewTagImageViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewTagImageViewBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyle: Int,
    ) : super(context, attrs, defStyle) {
        binding = ViewTagImageViewBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    /**
     * Each value is passed to setBackgroundResource; NONE never gets there because setTagType
     * returns early for it.
     */
    enum class TagType(val value: Int) {
        NONE(0),
        BIO(DrawableResources.ic_tag_bio),
        GLUTEN_FREE(DrawableResources.ic_tag_gluten_free),
        NEEDS_WEIGH(3),
        HOUSEHOLD_CART(DrawableResources.ic_household_cart),
        SPONSORED(DrawableResources.icon_ad),
        REDUCED_PRICE(DrawableResources.reduced_price),
        INITIATIVE_1000(DrawableResources.initiative_1000_codes)
    }

    private fun setTagType(tagTypeList: List<TagType>) {
        val tagsViewList = listOf(binding.firstTagView, binding.secondTagView)
        // NONE anywhere in the list hides both slots, whatever the other entries are.
        if (tagTypeList.contains(TagType.NONE)) {
            tagsViewList.forEach {
                it.visibility = GONE
            }
            return
        }

        // Slot i shows list entry i, and entries past the second are ignored. For example,
        // [SPONSORED, BIO, GLUTEN_FREE] shows SPONSORED and BIO, and an empty list hides both
        // slots.
        tagsViewList.forEachIndexed { index, imageView ->
            val tagType = tagTypeList.getOrNull(index)
            if (tagType != null) {
                imageView.visibility = VISIBLE
                imageView.setBackgroundResource(tagType.value)
            } else {
                imageView.visibility = GONE
            }
        }
    }

    data class DataModel(
        var isBio: Boolean = false,
        var isGlutenFree: Boolean = false,
        var needsWeighing: Boolean = false,
        var isInHouseholdCart: Boolean = false,
        var isSponsored: Boolean = false,
        var isWithPriceReduction: Boolean = false,
        var isInitiative1000: Boolean = false
    ) : Parcelable {
        /**
         * The ints are read in the exact order writeToParcel writes them, and any nonzero value
         * becomes true, so both methods must change together.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isBio) 1 else 0)
            dest.writeInt(if (isGlutenFree) 1 else 0)
            dest.writeInt(if (needsWeighing) 1 else 0)
            dest.writeInt(if (isInHouseholdCart) 1 else 0)
            dest.writeInt(if (isSponsored) 1 else 0)
            dest.writeInt(if (isWithPriceReduction) 1 else 0)
            dest.writeInt(if (isInitiative1000) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR so the Parcelable machinery can find it and rebuild
         * DataModel from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<DataModel> {
            override fun createFromParcel(parcel: Parcel): DataModel {
                return DataModel(parcel)
            }

            override fun newArray(size: Int): Array<DataModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun addTag(model: DataModel) {
        binding.apply {
            firstTagView.visible(false)
            secondTagView.visible(false)
        }

        // The addIf order sets the priority for the two slots: sponsored, reduced price,
        // initiative, household cart, bio, then gluten free. For example, a model with bio,
        // gluten-free and sponsored flags shows sponsored and bio.
        val tagList = mutableListOf<TagType>()
        tagList.addIf(TagType.SPONSORED, model.isSponsored)
        tagList.addIf(TagType.REDUCED_PRICE, model.isWithPriceReduction)
        tagList.addIf(TagType.INITIATIVE_1000, model.isInitiative1000)
        tagList.addIf(TagType.HOUSEHOLD_CART, model.isInHouseholdCart)
        tagList.addIf(TagType.BIO, model.isBio)
        tagList.addIf(TagType.GLUTEN_FREE, model.isGlutenFree)
        setTagType(tagList)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        val parseAttrs = context.obtainStyledAttributes(attrs, ViewStyleableIds.TagImageView)
        parseAttrs.run {
            val tagTypeOrdinal = getInt(
                ViewStyleableIds.TagImageView_tagType,
                TagType.NONE.value
            )
            // The attribute is used as an index into values(), not matched against the value
            // field: 2 selects GLUTEN_FREE, the default 0 selects NONE, and a number outside 0 to
            // 7 throws ArrayIndexOutOfBoundsException.
            val tagType = TagType.values()[tagTypeOrdinal]
            setTagType(listOf(tagType))
            recycle()
        }
    }
}
