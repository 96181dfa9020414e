package com.bribenor.data.model.component;

import api.events.ApiEvents;

import com.google.gson.annotations.SerializedName;

import app.component.OfferComponent;

import java.util.List;

import org.json.JSONException;

public abstract class Component {

    private String parent;
    private String type;
    private String uuid;
    /**
     * Gson fills this from the JSON key "components", so renaming the field does not change the
     * wire format.
     */
    @SerializedName("components")
    private List<? extends Component> componentList;
    private ApiEvents events;

    /**
     * Conversion may throw JSONException, so callers converting a tree must handle it for any
     * node.
     */
    public abstract OfferComponent toDomainComponent() throws JSONException;

    /**
     * Shared styling fields for subclasses. Every value is an object reference and stays null when
     * absent from the JSON, including the boxed rank.
     */
    public abstract static class ComponentStyling {
        private ApiInsets insets;
        private Integer rank;
        private ComponentStyle style;
        private ApiTooltip tooltip;

        public final ApiInsets getInsets() {
            return this.insets;
        }

        public final Integer getRank() {
            return this.rank;
        }

        public final ComponentStyle getStyle() {
            return this.style;
        }

        public final ApiTooltip getTooltip() {
            return this.tooltip;
        }
    }

    /**
     * The cast does not copy, so the caller gets the same list instance and sees later
     * setComponentList replacements only by calling again.
     */
    public final List<Component> getComponentList() {
        return (List<Component>) this.componentList;
    }

    public final ApiEvents getEvents() {
        return this.events;
    }

    public final String getParent() {
        return this.parent;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setComponentList(List<? extends Component> list) {
        this.componentList = list;
    }

    public final void setUuid(String str) {
        this.uuid = str;
    }
}
