/*
 * Fallback component type that converts into a bare ListComponent carrying only identity, parent
 * and events, with no styling or child data.
 */
package com.bribenor.data.model.component;

import api.events.ApiEvents;

import app.component.ListComponent;
import app.component.OfferComponent;

import org.json.JSONException;

public final class DefaultComponent extends Component {

    @Override
    public OfferComponent toDomainComponent() throws JSONException {
        String uuid = getUuid();
        // A missing uuid becomes the empty string, so ListComponent always gets a non-null id. The
        // parent is passed through as-is and may be null.
        if (uuid == null) {
            uuid = "";
        }
        String parent = getParent();
        ApiEvents events = getEvents();

        // Events are converted only when present; the remaining five ListComponent arguments are
        // always null.
        return new ListComponent(uuid, parent, events != null ? events.toDomainEvents() : null, null, null, null, null, null);
    }
}
