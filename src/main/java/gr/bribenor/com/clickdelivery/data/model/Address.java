/*
 * Models a delivery address filled from JSON through Gson field names, built with Builder, or
 * built with the full constructor that Address$$Parcelable.read calls. Most String getters turn a
 * null field into "", while id, coordinates, the Boolean flags, scope and area are returned as
 * they are, possibly null. Builder copies an existing Address through those getters, so a copy
 * holds "" where its source held a null string. getPresentableDescription combines scope, friendly
 * name and description into display text, optionally as HTML.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Address {

    @SerializedName("id")
    protected Long mId;
    @SerializedName("street")
    protected String mStreet;
    @SerializedName("street_number")
    protected String mStreetNumber;
    @SerializedName("zip")
    protected String mZip;
    /**
     * The JSON key "region" holds the area object, not a plain string.
     */
    @SerializedName("region")
    protected Area mArea;
    @SerializedName("longitude")
    protected Double mLongitude;
    @SerializedName("latitude")
    protected Double mLatitude;
    @SerializedName("description")
    protected String mDescription;
    @SerializedName("floor")
    protected String mFloor;
    @SerializedName("doorbell_name")
    protected String mDoorbellName;
    /**
     * Filled from the JSON key "landphone"; the Builder's matching setter is also named landphone.
     */
    @SerializedName("landphone")
    protected String mPhone;
    @SerializedName("details")
    protected String mDetails;
    @SerializedName("is_default")
    protected Boolean mIsDefault;
    @SerializedName("is_served")
    protected Boolean mIsServed;
    @SerializedName("slug")
    protected String mSlug;
    @SerializedName("scope")
    protected Scope mScope;
    @SerializedName("logo")
    protected String mLogo;
    @SerializedName("friendly_name")
    protected String mFriendlyName;

    /**
     * Argument order must match the call in Address$$Parcelable.read, since most neighbouring
     * parameters share a type and a swap would still compile.
     */
    protected Address(Long id,
                      String street,
                      String streetNumber,
                      String zip,
                      Area area,
                      Double longitude,
                      Double latitude,
                      String description,
                      String floor,
                      String doorbellName,
                      String phone,
                      String details,
                      Boolean isDefault,
                      Boolean isServed,
                      String slug,
                      Scope scope,
                      String logo,
                      String friendlyName) {
        mId = id;
        mStreet = street;
        mStreetNumber = streetNumber;
        mZip = zip;
        mArea = area;
        mLongitude = longitude;
        mLatitude = latitude;
        mDescription = description;
        mFloor = floor;
        mDoorbellName = doorbellName;
        mPhone = phone;
        mDetails = details;
        mIsDefault = isDefault;
        mIsServed = isServed;
        mSlug = slug;
        mScope = scope;
        mLogo = logo;
        mFriendlyName = friendlyName;
    }

    /**
     * Returns "" only when there is no area; with an area present it returns Area.getName as is,
     * which can be null.
     */
    public String getArea() {
        if (mArea == null) return "";
        return mArea.getName();
    }

    public Area getAreaObj() {
        return mArea;
    }

    /**
     * Same rule as getArea: "" without an area, otherwise the area's city, which may be null.
     */
    public String getCity() {
        if (mArea == null) return "";
        return mArea.getCity();
    }


    public String getDescription() {
        if (mDescription == null) return "";
        return mDescription;
    }

    public String getDetails() {
        if (mDetails == null) return "";
        return mDetails;
    }

    public String getDoorbellName() {
        if (mDoorbellName == null) return "";
        return mDoorbellName;
    }

    public String getFloor() {
        if (mFloor == null) return "";
        return mFloor;
    }

    public String getFriendlyName() {
        if (mFriendlyName == null) return "";
        return mFriendlyName;
    }

    /**
     * May be null; isNew treats null or a value of 0 or less as an address not yet saved.
     */
    public Long getId() {
        return mId;
    }

    public Double getLatitude() {
        return mLatitude;
    }

    public String getLogo() {
        if (mLogo == null) return "";
        return mLogo;
    }

    public Double getLongitude() {
        return mLongitude;
    }

    public String getPhone() {
        if (mPhone == null) return "";
        return mPhone;
    }

    /**
     * For PLACE or BUSINESS with a non-empty friendly name, the friendly name and boldFriendlyName
     * go before the description; otherwise only the description is returned. With bold the prefix
     * is wrapped in HTML bold (BUSINESS also colours the name) and followed by one space, and
     * without bold the parts are joined with no separator. Example: PLACE, friendly name "Home",
     * boldFriendlyName ", ", description "Main St 5" gives "<b>Home, </b> Main St 5" when bold and
     * "Home, Main St 5" when not.
     */
    public String getPresentableDescription(boolean bold, String boldFriendlyName) {
        if (getScope() != null) {
            switch (getScope()) {
                case PLACE:
                    if (hasPlaceFriendlyName()) {
                        // getFriendlyName and getDescription never return null here, so the result
                        // holds no "null" text unless boldFriendlyName itself is null.
                        return bold ? ("<b>" + getFriendlyName() + boldFriendlyName + "</b> " + getDescription()) : getFriendlyName() + boldFriendlyName + getDescription();
                    } else {
                        return getDescription();
                    }
                case BUSINESS:
                    if (hasBusinessFriendlyName()) {
                        return bold ? ("<b><font color='#266dd3'>" + getFriendlyName() + "</font>" + boldFriendlyName + "</b> " + getDescription()) : getFriendlyName() + boldFriendlyName + getDescription();
                    } else {
                        return getDescription();
                    }
                case PERSONAL:
                    return getDescription();
                default:
                    return getDescription();
            }
        } else {
            return getDescription() != null ? getDescription() : "";
        }
    }

    public Scope getScope() {
        return mScope;
    }

    public String getSlug() {
        if (mSlug == null) return "";
        return mSlug;
    }

    public String getStreet() {
        if (mStreet == null) return "";
        return mStreet;
    }

    public String getStreetNumber() {
        if (mStreetNumber == null) return "";
        return mStreetNumber;
    }

    public String getZip() {
        if (mZip == null) return "";
        return mZip;
    }

    public boolean hasBusinessFriendlyName() {
        // TextUtils.isEmpty is true for both null and "", so either counts as having no friendly
        // name.
        return isBusiness() && !TextUtils.isEmpty(mFriendlyName);
    }

    public boolean hasPlaceFriendlyName() {
        return isPlace() && !TextUtils.isEmpty(mFriendlyName);
    }

    public boolean isBusiness() {
        return (mScope != null) && mScope == Scope.BUSINESS;
    }

    /**
     * Returns a Boolean that may be null; unboxing it straight into a boolean throws
     * NullPointerException when the value is unknown.
     */
    public Boolean isDefault() {
        return mIsDefault;
    }

    /**
     * Example: id null or 0 gives true, id 42 gives false.
     */
    public Boolean isNew() {
        return mId == null || mId <= 0;
    }

    /**
     * True when floor or doorbell name is null or empty; for example floor "2" with doorbell ""
     * still counts as partial.
     */
    public Boolean isPartial() {
        return TextUtils.isEmpty(mFloor) || TextUtils.isEmpty(mDoorbellName);
    }

    public boolean isPlace() {
        return (mScope != null) && mScope == Scope.PLACE;
    }

    public Boolean isServed() {
        return mIsServed;
    }

    public void setAreaObj(Area area) {
        this.mArea = area;
    }

    public void setDefault(Boolean isDefault) {
        this.mIsDefault = isDefault;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setDetails(String details) {
        mDetails = details;
    }

    public void setDoorbellName(String doorbellName) {
        mDoorbellName = doorbellName;
    }

    public void setFloor(String floor) {
        mFloor = floor;
    }

    public void setId(Long id) {
        mId = id;
    }

    public void setLatitude(Double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(Double longitude) {
        mLongitude = longitude;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public void setServed(Boolean served) {
        mIsServed = served;
    }

    public void setStreet(String street) {
        mStreet = street;
    }

    public void setStreetNumber(String streetNumber) {
        mStreetNumber = streetNumber;
    }

    public void setZip(String zip) {
        mZip = zip;
    }

    /**
     * Starts with every field null; build then yields an Address whose string getters all return
     * "".
     */
    public static Builder newBuilder() {
        return new Builder(null);
    }

    /**
     * Starts from a copy of the given address's values; a null address behaves like newBuilder().
     */
    public static Builder newBuilder(Address address) {
        return new Builder(address);
    }

    /**
     * Copies builder fields exactly as they are, with no defaulting; any null fallbacks happen
     * later in the getters.
     */
    private Address(Builder builder) {
        mId = builder.mId;
        mStreet = builder.mStreet;
        mStreetNumber = builder.mStreetNumber;
        mZip = builder.mZip;
        mArea = builder.mArea;
        mLongitude = builder.mLongitude;
        mLatitude = builder.mLatitude;
        mDescription = builder.mDescription;
        mFloor = builder.mFloor;
        mDoorbellName = builder.mDoorbellName;
        mPhone = builder.mPhone;
        mDetails = builder.mDetails;
        mIsDefault = builder.mIsDefault;
        mIsServed = builder.mIsServed;
        mSlug = builder.mSlug;
        mScope = builder.mScope;
        mLogo = builder.mLogo;
        mFriendlyName = builder.mFriendlyName;
    }

    /**
     * Gson maps these constants to the JSON strings in the annotations; BUSINESS is written and
     * read as "business_discounts".
     */
    public enum Scope {
        @SerializedName("personal") PERSONAL,
        @SerializedName("business_discounts") BUSINESS,
        @SerializedName("place") PLACE,
    }

    /**
     * Mutable collector of Address fields; each setter returns the builder for chaining, and every
     * build call makes a new Address from the values set so far, so one builder can produce
     * several addresses.
     */
    public static final class Builder {
        private Long mId;
        private String mStreet;
        private String mStreetNumber;
        private String mZip;
        private Area mArea;
        private Double mLongitude;
        private Double mLatitude;
        private String mDescription;
        private String mFloor;
        private String mDoorbellName;
        private String mPhone;
        private String mDetails;
        private Boolean mIsDefault;
        private Boolean mIsServed;
        private String mSlug;
        private Scope mScope;
        private String mLogo;
        private String mFriendlyName;

        public Builder area(Area val) {
            mArea = val;
            return this;
        }

        public Address build() {
            return new Address(this);
        }

        public Builder description(String val) {
            mDescription = val;
            return this;
        }

        public Builder details(String val) {
            mDetails = val;
            return this;
        }

        public Builder doorbellName(String val) {
            mDoorbellName = val;
            return this;
        }

        public Builder floor(String val) {
            mFloor = val;
            return this;
        }

        public Builder friendlyName(String val) {
            mFriendlyName = val;
            return this;
        }

        public Builder id(Long val) {
            mId = val;
            return this;
        }

        public Builder isDefault(Boolean val) {
            mIsDefault = val;
            return this;
        }

        public Builder isServed(Boolean val) {
            mIsServed = val;
            return this;
        }

        /**
         * Sets the phone field; the name follows the JSON key for that field.
         */
        public Builder landphone(String val) {
            mPhone = val;
            return this;
        }

        public Builder latitude(Double val) {
            mLatitude = val;
            return this;
        }

        public Builder logo(String val) {
            mLogo = val;
            return this;
        }

        public Builder longitude(Double val) {
            mLongitude = val;
            return this;
        }

        public Builder scope(Scope val) {
            mScope = val;
            return this;
        }

        public Builder slug(String val) {
            mSlug = val;
            return this;
        }

        public Builder street(String val) {
            mStreet = val;
            return this;
        }

        public Builder streetNumber(String val) {
            mStreetNumber = val;
            return this;
        }

        public Builder zip(String val) {
            mZip = val;
            return this;
        }

        // A null source leaves every field unset
        private Builder(Address src) {
            // Area is copied as the same reference, so the source and the new address share one
            // Area object, while null strings turn into "" through the getters.
            if (src != null) {
                mId = src.getId();
                mStreet = src.getStreet();
                mStreetNumber = src.getStreetNumber();
                mZip = src.getZip();
                mArea = src.getAreaObj();
                mLongitude = src.getLongitude();
                mLatitude = src.getLatitude();
                mDescription = src.getDescription();
                mFloor = src.getFloor();
                mDoorbellName = src.getDoorbellName();
                mPhone = src.getPhone();
                mDetails = src.getDetails();
                mIsDefault = src.isDefault();
                mIsServed = src.isServed();
                mSlug = src.getSlug();
                mScope = src.getScope();
                mLogo = src.getLogo();
                mFriendlyName = src.getFriendlyName();
            }
        }
    }
}
