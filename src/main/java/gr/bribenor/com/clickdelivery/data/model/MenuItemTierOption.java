/*
 * Holds one selectable option of a menu item tier, filled from JSON through Gson's SerializedName
 * keys, together with the price rules that depend on other selections. canBeEnabled combines the
 * option's shortage flag with the first matching Dependency to decide whether it may be picked.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MenuItemTierOption
{

    @SerializedName("name")

    String mName;

    @SerializedName("code")

    String mCode;

    @SerializedName("price")

    double mPrice;

    @SerializedName("selected")

    boolean mSelected;

    @SerializedName("shortage")

    boolean mIsShortage;

    @SerializedName("dependencies")

    ArrayList<Dependency> mDependencies;

    public String getCode() {
        return mCode;
    }

    public ArrayList<Dependency> getDependencies() {
        return mDependencies;
    }

    public String getName() {
        return mName;
    }

    public double getPrice(){
        return mPrice;
    }

    /**
     * Both a null list and an empty list count as having no dependencies.
     */
    public boolean hasDependencies() {
        return mDependencies != null && !mDependencies.isEmpty();
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected){
        mSelected = selected;
    }

    // The first dependency whose code is in the list decides; with no match the option stays enabled.
    public boolean canBeEnabled(List<String> selectedDependency)
    {
        // selectedDependency must be non-null whenever dependencies exist. Matching follows the
        // dependency list's order, not the argument's: with dependencies [A disabled, B enabled]
        // and selected [B, A], A is checked first, so the result is false.
        boolean enabled = true;
        if (hasDependencies())
        {
            for (Dependency dependency : getDependencies())
            {
                if (selectedDependency.contains(dependency.getCode())) {
                    enabled = dependency.isEnabled();
                    break;
                }
            }
        }

        // A shortage disables the option even when a matching dependency enables it.
        return enabled && !isShortage();
    }

    public boolean isShortage()
    {
        return mIsShortage;
    }

    /**
     * Fields come straight from the JSON keys code, price and enabled, and have no setters.
     */
    public static class Dependency
    {
        @SerializedName("code")
        String mCode;

        @SerializedName("price")
        double mPrice;

        @SerializedName("enabled")
        boolean mIsEnabled;

        public String getCode()
        {
            return mCode;
        }

        public double getPrice()
        {
            return mPrice;
        }

        public boolean isEnabled()
        {
            return mIsEnabled;
        }
    }
}
