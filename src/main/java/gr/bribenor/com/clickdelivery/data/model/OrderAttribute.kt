/*
 * Models an order option that Gson fills from JSON, and moves it across Android Parcels by hand.
 * writeToParcel writes the fields in a fixed order, putting a 1/0 presence flag before each
 * nullable part. CREATOR.createFromParcel reads them back in that same order. The nested Messages,
 * Value and Meta classes write and read their own fields inline within that stream. The copy
 * constructor builds a new attribute with fresh nested objects and a default transport method, and
 * selectedNumber and selectedValue interpret the selected string.
 */
package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class OrderAttribute(

    @SerializedName("enabled")
    @Expose
    var enabled: Boolean? = false,

    @SerializedName("type")
    @Expose
    var type: String? = null,

    @SerializedName("id")
    @Expose
    var id: String? = null,

    @SerializedName("payment_methods")
    @Expose
    var payment_methods: List<PaymentType?>? = mutableListOf(),

    @SerializedName("messages")
    @Expose
    var messages: Messages? = null,

    @SerializedName("selected")
    @Expose
    var selected: String? = null,

    @SerializedName("values")
    @Expose
    var values: List<Value?>? = null,

    @SerializedName("exclusions")
    @Expose
    var exclusions: List<String>? = null,

    @SerializedName("transport_methods")
    @Expose
    var transportMethods: List<String>? = null,

    @SerializedName("meta")
    @Expose
    var meta: Meta? = null

) : Parcelable {

  /**
   * The field order here must match createFromParcel exactly, so adding or reordering a field
   * needs the same change on both sides.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // true writes 1,1, false writes 1,0, and null writes a single 0.
    if (enabled != null) {
      parcel.writeInt(1)
      parcel.writeInt(if (enabled!!) 1 else 0)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(type)
    parcel.writeString(id)
    // The list goes out as a flag, then the size, then for each element a flag and, if the element
    // is non-null, its constant name. For example, [CASH, null] writes 1, 2, 1, "CASH", 0.
    if (payment_methods != null) {
      parcel.writeInt(1)
      parcel.writeInt(payment_methods!!.size)
      for (payment_method in payment_methods!!) {
        if (payment_method != null) {
          parcel.writeInt(1)
          parcel.writeString(payment_method!!!!.name)
        } else {
          parcel.writeInt(0)
        }
      }
    } else {
      parcel.writeInt(0)
    }
    if (messages != null) {
      parcel.writeInt(1)
      messages!!.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(selected)
    if (values != null) {
      parcel.writeInt(1)
      parcel.writeInt(values!!.size)
      for (value in values!!) {
        if (value != null) {
          parcel.writeInt(1)
          value.writeToParcel(parcel, 0)
        } else {
          parcel.writeInt(0)
        }
      }
    } else {
      parcel.writeInt(0)
    }
    // writeStringList encodes null itself, and createStringArrayList decodes it, so these lists
    // need no presence flag.
    parcel.writeStringList(exclusions)
    parcel.writeStringList(transportMethods)
    if (meta != null) {
      parcel.writeInt(1)
      meta!!.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<OrderAttribute> {

    override fun createFromParcel(parcel: Parcel): OrderAttribute {
      // The presence flag is read first and the value only after it, mirroring writeToParcel.
      val enabled: Boolean? = if (parcel.readInt() != 0) {
        parcel.readInt() != 0
      } else {
        null
      }
      val type = parcel.readString()
      val id = parcel.readString()

      val payment_methods: MutableList<PaymentType?>?

      payment_methods = if (parcel.readInt() != 0) {
        val size = parcel.readInt()
        val val_payment_methods: MutableList<PaymentType?> = mutableListOf()
        repeat(size) {
          val paymentType: PaymentType? = if (parcel.readInt() != 0) {
            // The stored constant name is turned back into a constant with valueOf, which throws
            // if no constant has that name.
            PaymentType.valueOf(parcel.readString()!!)
          } else {
            null
          }
          val_payment_methods.add(paymentType)
        }

        val_payment_methods
      } else {
        null
      }
      val messages: Messages? = if (parcel.readInt() != 0) {
        Messages.CREATOR.createFromParcel(parcel)
      } else {
        null
      }

      val selected = parcel.readString()

      val values: MutableList<Value?>? = if (parcel.readInt() != 0) {
        val size = parcel.readInt()
        val values: MutableList<Value?> = mutableListOf()

        repeat(size){
          val value = if (parcel.readInt() != 0) {
            Value.CREATOR.createFromParcel(parcel)
          } else {
            null
          }
          values.add(value)
        }
        values
      } else {
        null
      }

      // The lists come back as ArrayList, or as null when null was written.
      val exclusions = parcel.createStringArrayList()

      val transportMethods = parcel.createStringArrayList()

      val meta = if (parcel.readInt() != 0) {
        Meta.CREATOR.createFromParcel(parcel)
      } else {
        null
      }

      return OrderAttribute(
          enabled,
          type,
          id,
          payment_methods,
          messages,
          selected,
          values,
          exclusions,
          transportMethods,
          meta
      )
    }

    override fun newArray(size: Int): Array<OrderAttribute?> {
      return arrayOfNulls(size)
    }
  }

  enum class Type(val value: String) : Parcelable {

    @SerializedName("checkbox")
    @Expose
    CHECKBOX("checkbox"),
    @SerializedName("list")
    @Expose
    LIST("list"),
    ;

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Type> {
      override fun createFromParcel(parcel: Parcel): Type {
        return valueOf(parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<Type?> {
        return arrayOfNulls(size)
      }
    }
  }

  class Messages(
      @SerializedName("icon")
      @Expose
      var icon: String? = null,

      @SerializedName("title")
      @Expose
      var title: String? = null,

      @SerializedName("badge")
      @Expose
      var badge: Badge? = null,

      @SerializedName("subtitle")
      @Expose
      var subtitle: String? = null
  ) : Parcelable {

    /**
     * Copies field by field, and a null argument leaves every field null. badge is assigned by
     * reference, not copied.
     */
    constructor(messages: Messages?) : this() {
      icon = messages?.icon
      title = messages?.title
      badge = messages?.badge
      subtitle = messages?.subtitle
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(icon)
      parcel.writeString(title)
      // badge goes through Java serialization and is cast back to Badge on read.
      parcel.writeSerializable(badge)
      parcel.writeString(subtitle)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<Messages> {
      override fun createFromParcel(parcel: Parcel): Messages {
        return Messages(
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as Badge?,
            parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<Messages?> {
        return arrayOfNulls(size)
      }
    }
  }

  class Value(
      @SerializedName("key")
      @Expose
      var key: String? = null,

      @SerializedName("value")
      @Expose
      var value: String? = null,

      @SerializedName("description")
      @Expose
      var description: String? = null
  )
    : Parcelable {

    /**
     * These margins are neither parceled nor copied by the copy constructor, so they come back
     * null after either.
     */
    var marginLeft: Int? = null
    var marginRight: Int? = null

    /**
     * A null argument yields a Value whose three fields are all null.
     */
    constructor(value: Value?) : this() {
      key = value?.key
      this.value = value?.value
      description = value?.description
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(key)
      parcel.writeString(value)
      parcel.writeString(description)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<Value> {
      override fun createFromParcel(parcel: Parcel): Value {
        return Value(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<Value?> {
        return arrayOfNulls(size)
      }
    }
  }

  class Meta(
      @SerializedName("tracking_event_key")
      @Expose
      var trackingEventKey: String? = null,

      @SerializedName("tracking_param_key")
      @Expose
      var trackingParamKey: String? = null
  ) : Parcelable {

    constructor(meta: Meta?) : this() {
      trackingEventKey = meta?.trackingEventKey
      trackingParamKey = meta?.trackingParamKey
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(trackingEventKey)
      parcel.writeString(trackingParamKey)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<Meta> {
      override fun createFromParcel(parcel: Parcel): Meta {
        return Meta(
            parcel.readString(),
            parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<Meta?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * payment_methods and exclusions are shared by reference, while messages, meta and each value
   * get new objects. messages and meta end up non-null even when the source's were null.
   */
  constructor(orderAttribute: OrderAttribute) : this() {
    this.enabled = orderAttribute.enabled
    this.type = orderAttribute.type
    this.id = orderAttribute.id
    this.payment_methods = orderAttribute.payment_methods
    this.messages = OrderAttribute.Messages(orderAttribute.messages)
    this.selected = orderAttribute.selected
    this.exclusions = orderAttribute.exclusions
    this.meta = OrderAttribute.Meta(orderAttribute.meta)

    // A null list stays null, and a null entry becomes a Value with all fields null.
    this.values = orderAttribute.values?.map { OrderAttribute.Value(it) }?.toList()

    // Without transport methods the attribute defaults to delivery
    this.transportMethods = if (orderAttribute.transportMethods != null
        && orderAttribute.transportMethods!!.isNotEmpty()) {
      orderAttribute.transportMethods!!
    } else {
      // For example, null or [] gives ["delivery"], while ["pickup"] is kept as it is.
      mutableListOf("delivery")
    }

  }

  /**
   * Returns the parsed number only when it is positive. "2.5" gives 2.5, while "0", "-1", "abc" or
   * null give null.
   */
  val selectedNumber: Double? get() {
    return selected?.toDoubleOrNull().takeIf { (it ?: 0.0) > 0.0 }
  }

  val selectedValue: OrderAttribute.Value? get() {
    // Returns the first entry whose value equals selected, or null if values is null or nothing
    // matches. When selected is null, an entry with a null value matches.
    return values?.firstOrNull { it?.value == selected }
  }


}
