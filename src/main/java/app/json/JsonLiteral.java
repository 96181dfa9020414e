/*
 * Abstract JsonPrimitive base whose constructor passes null to its superclass.
 */
package app.json;

import kotlinx.serialization.json.JsonPrimitive;

public abstract class JsonLiteral extends JsonPrimitive {
    protected JsonLiteral() {
        super(null);
    }
}
