/*
 * Models a shop product (pricing, availability, tags, configurable option tiers, an optional combo
 * deal and tracking data) and carries it between Android components as a Parcelable. A secondary
 * constructor builds one from a card component. The tier helpers take a map from tier code to that
 * tier's selected option codes, flatten all values into one set, and ask each tier or option
 * whether it can be enabled given that set. updateCodesMapFromDependencies edits the caller's map
 * in place. writeToParcel and CREATOR.createFromParcel must keep the same field order and the same
 * 0/1 presence markers, or every later field is misread.
 */
package com.bribenor.domain.model.shop.product

import android.os.Parcel
import android.os.Parcelable
import app.component.CardProductComponent
import app.product.ProductTag
import app.shop.CategoryItem
import app.shop.Priority2
import com.bribenor.domain.model.asset.DomainAsset
import com.bribenor.domain.model.badge.DomainBadge
import java.util.Collections

/**
 * Every parameter has a default, so Product() is valid with an empty code and name, no tiers and
 * unlimited maxQuantity. As a data class, copy() is shallow, so a copy shares the same tiers
 * MutableList.
 */
data class Product(
    val code: String = "",
    val slug: String? = null,
    var description: String? = null,
    var name: String = "",
    val price: Double = 0.0,
    val tags: List<String> = listOf(),
    val needServerCalculation: Boolean = false,
    val tiers: MutableList<ProductTier> = mutableListOf(),
    val allowComments: Boolean = true,
    val personalizedMaterials: List<String> = listOf(),
    val priceWithoutDiscount: Double = 0.0,
    val basePriceForCalculations: Double = 0.0,
    val maxQuantity: Int = Int.MAX_VALUE,
    val infoUrl: String? = null,
    val infoDescription: String? = null,
    val inShortage: Boolean = false,
    val available: Boolean = true,
    val view: String? = null,
    val hideUnavailableTiers: Boolean = false,
    val metricDescription: String? = null,
    val sizeInfo: String? = null,
    val originalImageUrl: String? = null,
    val menuImageUrl: String? = null,
    val popularImageUrl: String? = null,
    val originalBlurHash: String? = null,
    val menuBlurHash: String? = null,
    val badge: DomainBadge? = null,
    val requiresConsent: Boolean = false,
    val isQuickAdd: Boolean = false,
    val isPopular: Boolean = false,
    val excludedFromMinimumOrder: Boolean = false,
    val minimumPrice: String? = null,
    val minimumPriceValue: Double = 0.0,
    val reportUrl: String? = null,
    val combo: Combo? = null,
    val trackingProductId: String? = null,
    override val precision: Priority2 = Priority2.HIGH,
    val priceHistory: String? = null,
    val showDiscount: Boolean = false,
    val discount: Double = 0.0,
    val categorySlug: String? = null,
    val attributes: List<ProductAttribute>? = null,
    val assets: List<DomainAsset>? = null,
    val variations: List<ProductVariation>? = null,
    val tracking: Tracking? = null
) : Parcelable, CategoryItem {
    // The code is taken only when the card's type is ProductType.Product; any other type gives an
    // empty code. inShortage and available both come from isAvailable, so an unavailable card has
    // inShortage true and available false. One image URL and one blur hash fill both the original
    // and menu slots. Tracking exists only when nmrAdId is non-null. All other fields keep their
    // defaults, such as no tiers and needServerCalculation false.
    constructor(cardProductComponent: CardProductComponent) : this(
        (cardProductComponent.type as? CardProductComponent.ProductType.Product)?.productCode ?: "",
        description = cardProductComponent.description,
        name = cardProductComponent.name,
        price = cardProductComponent.price,
        tags = cardProductComponent.menuItemTags ?: listOf(),
        allowComments = cardProductComponent.allowComments,
        priceWithoutDiscount = cardProductComponent.fullPrice,
        maxQuantity = cardProductComponent.maxItemCount,
        inShortage = !cardProductComponent.isAvailable,
        available = cardProductComponent.isAvailable,
        metricDescription = cardProductComponent.metricUnitDescription,
        originalImageUrl = cardProductComponent.imageUrl,
        menuImageUrl = cardProductComponent.imageUrl,
        originalBlurHash = cardProductComponent.imagesBlurHash,
        menuBlurHash = cardProductComponent.imagesBlurHash,
        badge = cardProductComponent.badge,
        isQuickAdd = cardProductComponent.quickAdd,
        excludedFromMinimumOrder = cardProductComponent.excludedFromMov,
        minimumPrice = cardProductComponent.minimumPrice,
        tracking = cardProductComponent.nmrAdId?.let { Tracking(nmrAdId = it) }
    )

    // Parceling stores the constant's name, not value, so renaming a constant breaks reading
    // parcels written before the rename.
    enum class ComboType(val value: String) {
        FREE_ITEMS("free_items")
    }

    data class Combo(
        val buy: Int,
        val get: Int,
        val type: ComboType?,
        val message: String?
    ) : Parcelable {
        /**
         * Reads in the same order writeToParcel writes: buy, get, a presence int, then the type
         * name only when that int is non-zero, then message.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else ComboType.valueOf(parcel.readString()!!),
            parcel.readString()
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeInt(buy)
            writeInt(get)
            // A 0 marker means no type name follows, so the reader must not read a string in that
            // case.
            if (type == null) writeInt(0)
            else {
                writeInt(1)
                writeString(type.name)
            }
            writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<Combo> {
            override fun createFromParcel(parcel: Parcel): Combo = Combo(parcel)
            override fun newArray(size: Int): Array<Combo?> = arrayOfNulls(size)
        }
    }

    data class Tracking(
        val totalVariants: String = "",
        val itemVariants: String = "",
        val discount: Double = 0.0,
        val category: String = "",
        val nmrAdId: String? = null
    ) : Parcelable {
        /**
         * The first, second and fourth strings are read with !! because the writer always gets
         * non-null values for them; only nmrAdId may come back null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString()
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(totalVariants)
            writeString(itemVariants)
            writeDouble(discount)
            writeString(category)
            writeString(nmrAdId)
        }

        companion object CREATOR : Parcelable.Creator<Tracking> {
            override fun createFromParcel(parcel: Parcel): Tracking = Tracking(parcel)
            override fun newArray(size: Int): Array<Tracking?> = arrayOfNulls(size)
        }
    }

    // Adds free units for FREE_ITEMS combos using integer division: buy 2, get 1, quantity 5 gives
    // 5 + (5 / 2) * 1 = 7. A zero buy or get returns quantity unchanged, which also avoids
    // dividing by zero. Without a combo, the result is quantity.
    fun getActualQuantity(quantity: Int): Int = combo?.run {
        when (type) {
            ComboType.FREE_ITEMS -> when {
                buy != 0 && get != 0 -> quantity + (quantity / buy) * get
                else -> quantity
            }
            null -> quantity
        }
    } ?: quantity

    // Flattens the selected codes of all tiers and returns, in tier order, the codes of tiers
    // whose canBeEnabled accepts that set. An empty map is checked as an empty set.
    fun getEnableTierCodes(selectedTierOptionCodes: Map<String, MutableList<String>>): MutableList<String> = mutableListOf<String>().apply {
        tiers.forEach {
            if (it.canBeEnabled(selectedTierOptionCodes.values.flatten())) {
                add(it.code)
            }
        }
    }

    // Returns the index of the first RADIO tier that shares no option code with the selected
    // codes, for example 1 for tiers [CHECKBOX, RADIO(a, b)] with selection {t: [c]}. Other tier
    // types are never reported, and null means every RADIO tier has a selection.
    fun getInvalidMenuItemTierIndex(selectedTierOptionCodes: Map<String, MutableList<String>>): Int? {
        tiers.forEachIndexed { index, tier ->
            if (tier.type == TierType.RADIO) {
                tier.options.map { it.code }.let {
                    if (Collections.disjoint(it, selectedTierOptionCodes.values.flatten())) {
                        return index
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns all tier option codes to names associations
     * */
    fun materialNames(): Map<String, String> = tiers.flatMap { it.options }.associate { it.code to it.name }

    /**
     * Updates menuItem selectedTierOptionCodes before sending the request adding missing dependencies or removing invalid selected option
     *
     * -> Remove options who are not enabled from its dependencies (the dependency that enable the option was removed)
     * -> If tier is invalid and has selected options remove them
     * -> If there are unfilled tiers populate them adding the first selected valid option if there is any
     * */
    fun updateCodesMapFromDependencies(selectedTierOptionCodes: MutableMap<String, MutableList<String>>, tierCodes: MutableList<String>) {
        // Taken once, so each check in the first pass sees the selection as it was on entry, and
        // removals made earlier in that pass do not change later checks.
        val codes = selectedTierOptionCodes.values.flatten()

        // -> Remove options who are not enabled from its dependencies (the dependency that enable the option was removed)
        tiers.forEach { tier ->
            tier.options.forEach { option ->
                if (codes.contains(option.code)) {
                    if (!option.canBeEnabled(codes)) {
                        // Only tiers that already have a key are touched. The list is changed in
                        // place and the same object is stored back.
                        selectedTierOptionCodes[tier.code]?.let {
                            it.remove(option.code)
                            selectedTierOptionCodes[tier.code] = it
                        }
                    }
                }
            }
        }

        // -> If tier is invalid and has selected options remove them
        tiers.forEach { tier ->
            if (!tier.canBeEnabled(selectedTierOptionCodes.values.flatten())) {
                // Clears the tier's list instead of removing its key. Each check flattens the
                // current map, so clearing one tier can make later tiers in this loop fail too.
                selectedTierOptionCodes[tier.code] = mutableListOf()
            }
        }

        // -> If there are unfilled tiers populate them adding the first selected valid option if there is any
        tiers.forEach { tier ->
            if (tier.canBeEnabled(selectedTierOptionCodes.values.flatten())) {
                // Only tiers missing from tierCodes are filled. Tiers already listed there keep
                // whatever remains after the two clean-up passes.
                if (!tierCodes.contains(tier.code)) {
                    if (tier.type == TierType.CHECKBOX) {
                        // Collects every option that is preselected, not in shortage and enabled
                        // by the current selection. The tier check sees these candidates added to
                        // the selection, and the tier is filled only if it passes. Options are
                        // checked against the map, not against the growing candidate list.
                        mutableListOf<String>().apply {
                            val allDependencies = selectedTierOptionCodes.values.flatten().toMutableList()
                            tier.options.forEach {
                                if (it.isSelected && !it.isInShortage && it.canBeEnabled(selectedTierOptionCodes.values.flatten())) {
                                    allDependencies.add(it.code)
                                    add(it.code)
                                }
                            }
                            if (tier.canBeEnabled(allDependencies)) {
                                selectedTierOptionCodes[tier.code] = this
                            }
                        }
                    } else {
                        // For other tier types, each option is tried as the current selection plus
                        // that option's code. The first option that is preselected, not in
                        // shortage and lets the tier be enabled becomes the only choice, and
                        // return@options stops the loop. If none qualifies, the map is left
                        // unchanged.
                        run options@{
                            tier.options.forEach {
                                mutableListOf<String>().apply {
                                    addAll(selectedTierOptionCodes.values.flatten())
                                    add(it.code)
                                    if (it.isSelected && !it.isInShortage && tier.canBeEnabled(this)) {
                                        selectedTierOptionCodes[tier.code] = mutableListOf(it.code)
                                        return@options
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Maps each tag string to its ProductTag, in the order of tags. Strings matching none of the
    // listed values are skipped, and a repeated tag is added again.
    fun getGroceriesTags(): MutableList<ProductTag> = mutableListOf<ProductTag>().apply {
        tags.forEach {
            when (it) {
                ProductTag.BIO.value -> add(ProductTag.BIO)
                ProductTag.GLUTEN_FREE.value -> add(ProductTag.GLUTEN_FREE)
                ProductTag.WEIGH.value -> add(ProductTag.WEIGH)
                ProductTag.HOUSEHOLD_CART.value -> add(ProductTag.HOUSEHOLD_CART)
                ProductTag.SPONSORED.value -> add(ProductTag.SPONSORED)
                ProductTag.REDUCED_PRICE.value -> add(ProductTag.REDUCED_PRICE)
                ProductTag.INITIATIVE_1000.value -> add(ProductTag.INITIATIVE_1000)
            }
        }
    }

    val isBio: Boolean get() = tags.contains(ProductTag.BIO.value)
    val isGlutenFree: Boolean get() = tags.contains(ProductTag.GLUTEN_FREE.value)
    val isWithPriceReduction: Boolean get() = tags.contains(ProductTag.REDUCED_PRICE.value)
    val isInHouseholdCart: Boolean get() = tags.contains(ProductTag.HOUSEHOLD_CART.value)
    // True when either flag reports the product as unavailable.
    val isInShortage: Boolean get() = inShortage || !available
    val isInitiative1000: Boolean get() = tags.contains(ProductTag.INITIATIVE_1000.value)
    // Quick add is offered only when the price does not need a server calculation.
    val isQuickAddItem: Boolean get() = isQuickAdd && !needServerCalculation

    companion object CREATOR : Parcelable.Creator<Product> {
        /**
         * Arguments are positional, so their order must match both the constructor parameters and
         * writeToParcel. Booleans are ints compared with 0, nullable objects start with a presence
         * int, and lists give their size first. Priority2 is rebuilt from its name with valueOf.
         */
        override fun createFromParcel(parcel: Parcel): Product = parcel.run {
            Product(
                readString()!!,
                readString(),
                readString(),
                readString()!!,
                readDouble(),
                createStringArrayList()!!,
                readInt() != 0,
                MutableList(readInt()) { ProductTier.CREATOR.createFromParcel(this) },
                readInt() != 0,
                createStringArrayList()!!,
                readDouble(),
                readDouble(),
                readInt(),
                readString(),
                readString(),
                readInt() != 0,
                readInt() != 0,
                readString(),
                readInt() != 0,
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                if (readInt() == 0) null else DomainBadge.CREATOR.createFromParcel(this),
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readString(),
                readDouble(),
                readString(),
                if (readInt() == 0) null else Combo(this),
                readString(),
                Priority2.valueOf(readString()!!),
                readString(),
                readInt() != 0,
                readDouble(),
                readString(),
                if (readInt() == 0) null else MutableList(readInt()) { ProductAttribute.CREATOR.createFromParcel(this) },
                if (readInt() == 0) null else MutableList(readInt()) {
                    // readParcelable uses Product's class loader to rebuild each element from the
                    // class name that writeParcelable stored.
                    readParcelable<DomainAsset>(Product::class.java.classLoader)
                } as List<DomainAsset>,
                if (readInt() == 0) null else MutableList(readInt()) {
                    readParcelable<ProductVariation>(Product::class.java.classLoader)
                } as List<ProductVariation>,
                if (readInt() == 0) null else Tracking(this)
            )
        }

        override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    // Writes fields in the exact order createFromParcel reads them. Booleans become 1 or 0, and
    // each nullable nested object or list is preceded by a 0 (absent) or 1 (present) marker.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(code)
        writeString(slug)
        writeString(description)
        writeString(name)
        writeDouble(price)
        writeStringList(tags)
        writeInt(if (needServerCalculation) 1 else 0)
        // The size comes first so the reader can build a MutableList of that length and parse each
        // ProductTier in turn.
        writeInt(tiers.size)
        tiers.forEach { it.writeToParcel(this, flags) }
        writeInt(if (allowComments) 1 else 0)
        writeStringList(personalizedMaterials)
        writeDouble(priceWithoutDiscount)
        writeDouble(basePriceForCalculations)
        writeInt(maxQuantity)
        writeString(infoUrl)
        writeString(infoDescription)
        writeInt(if (inShortage) 1 else 0)
        writeInt(if (available) 1 else 0)
        writeString(view)
        writeInt(if (hideUnavailableTiers) 1 else 0)
        writeString(metricDescription)
        writeString(sizeInfo)
        writeString(originalImageUrl)
        writeString(menuImageUrl)
        writeString(popularImageUrl)
        writeString(originalBlurHash)
        writeString(menuBlurHash)
        // The badge writes its own fields directly, matching DomainBadge.CREATOR on the read side,
        // and no class name is stored.
        if (badge == null) writeInt(0)
        else {
            writeInt(1)
            badge.writeToParcel(parcel, flags)
        }
        writeInt(if (requiresConsent) 1 else 0)
        writeInt(if (isQuickAdd) 1 else 0)
        writeInt(if (isPopular) 1 else 0)
        writeInt(if (excludedFromMinimumOrder) 1 else 0)
        writeString(minimumPrice)
        writeDouble(minimumPriceValue)
        writeString(reportUrl)
        if (combo == null) writeInt(0)
        else {
            writeInt(1)
            combo.writeToParcel(parcel, flags)
        }
        writeString(trackingProductId)
        // Stored by name and restored with valueOf, so the name must still exist when the parcel
        // is read.
        writeString(precision.name)
        writeString(priceHistory)
        writeInt(if (showDiscount) 1 else 0)
        writeDouble(discount)
        writeString(categorySlug)
        // Written as a marker, then a size, then each attribute's fields directly, matching the
        // reader's direct use of ProductAttribute.CREATOR.
        if (attributes == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(attributes.size)
            attributes.forEach { it.writeToParcel(parcel, flags) }
        }
        if (assets == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(assets.size)
            // writeParcelable also stores each element's class name, which the reader's
            // readParcelable needs. Unlike attributes, these lists rely on that name to rebuild
            // their elements.
            assets.forEach { writeParcelable(it, flags) }
        }
        if (variations == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(variations.size)
            variations.forEach { writeParcelable(it, flags) }
        }
        // Tracking is last, so a reader that falls out of step earlier would misread this marker
        // too.
        if (tracking == null) writeInt(0)
        else {
            writeInt(1)
            tracking.writeToParcel(parcel, flags)
        }
    }
}
