/*
 * Holds the inputs of a route request (origin, destination, optional waypoints and travel options)
 * and carries them across Android Parcels. The setters for departure time, destination, origin and
 * waypoints return the same instance so calls can be chained, while setMode returns void.
 * language, region, units, avoid, transitMode, alternatives and optimizeWaypoints have no setter
 * in this class, so they keep null or false unless filled by the Parcel constructor. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, and CREATOR is what Android
 * calls to rebuild an instance.
 */
package com.bribenor.googledirection.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.norvevik.g.maps.model.LatLng;

public class DirectionRequestParam implements Parcelable {

    private LatLng origin;
    private LatLng destination;
    /**
     * May be null; writeTypedList and createTypedArrayList carry a null list through the parcel as
     * null.
     */
    private List<LatLng> waypoints;

    private String mode;
    private String language;
    private String region;
    private String units;
    private String avoid;
    private String transitMode;
    private String departureTime;
    private boolean alternatives;
    private boolean optimizeWaypoints;

    public DirectionRequestParam() {
    }


    public String getDepartureTime() {
        return departureTime;
    }

    public String getAvoid() {
        return avoid;
    }

    public String getLanguage() {
        return language;
    }

    public LatLng getDestination() {
        return destination;
    }

    public String getRegion() {
        return region;
    }

    public LatLng getOrigin() {

        return origin;
    }

    public String getTransitMode() {
        return transitMode;
    }

    public String getMode() {
        return mode;
    }

    public String getUnits() {
        return units;
    }

    public List<LatLng> getWaypoints() {
        return waypoints;
    }

    public boolean isAlternatives() {
        return alternatives;
    }

    public boolean isOptimizeWaypoints() {
        return optimizeWaypoints;
    }

    public DirectionRequestParam setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
        return this;
    }

    public DirectionRequestParam setDestination(LatLng destination) {
        this.destination = destination;
        return this;
    }

    public DirectionRequestParam setOrigin(LatLng origin) {
        this.origin = origin;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it cannot sit inside a chain of setter calls.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    public DirectionRequestParam setWaypoints(List<LatLng> waypoints) {
        this.waypoints = waypoints;
        return this;
    }

    @Override
    public int describeContents() {
        // 0 tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field by field;
        // swapping two writes of the same type would silently load values into the wrong fields.
        dest.writeParcelable(this.origin, flags);
        dest.writeParcelable(this.destination, flags);
        dest.writeString(this.mode);
        dest.writeString(this.language);
        dest.writeString(this.region);
        dest.writeString(this.units);
        dest.writeString(this.avoid);
        dest.writeString(this.transitMode);
        // A boolean goes in as one byte, 1 for true and 0 for false, and is read back as true for
        // any nonzero byte.
        dest.writeByte((byte) (this.alternatives ? 1 : 0));
        dest.writeString(this.departureTime);
        dest.writeTypedList(this.waypoints);
        dest.writeByte((byte) (this.optimizeWaypoints ? 1 : 0));
    }

    /**
     * Used only by CREATOR; reads values back in exactly the order writeToParcel wrote them.
     */
    protected DirectionRequestParam(Parcel in) {
        // LatLng's class loader is passed so readParcelable can find the LatLng creator when
        // rebuilding the point.
        this.origin = in.readParcelable(LatLng.class.getClassLoader());
        this.destination = in.readParcelable(LatLng.class.getClassLoader());
        this.mode = in.readString();
        this.language = in.readString();
        this.region = in.readString();
        this.units = in.readString();
        this.avoid = in.readString();
        this.transitMode = in.readString();
        this.alternatives = in.readByte() != 0;
        this.departureTime = in.readString();
        // Builds a new ArrayList of LatLng through LatLng.CREATOR, matching writeTypedList on the
        // write side.
        this.waypoints = in.createTypedArrayList(LatLng.CREATOR);
        this.optimizeWaypoints = in.readByte() != 0;
    }

    public static final Creator<DirectionRequestParam> CREATOR = new Creator<DirectionRequestParam>() {
        @Override
        public DirectionRequestParam createFromParcel(Parcel source) {
            return new DirectionRequestParam(source);
        }

        @Override
        public DirectionRequestParam[] newArray(int size) {
            return new DirectionRequestParam[size];
        }
    };
}
