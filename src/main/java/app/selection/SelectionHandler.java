/*
 * Contract for selection callbacks: a selectability check plus deselect, focus, hover, select and
 * release.
 */
package app.selection;

import app.selection.b_2;

public interface SelectionHandler {
    boolean isSelectable(b_2 event);

    void onDeselect(b_2 event);

    void onFocus(b_2 event);

    void onHover(b_2 event);

    void onSelect(b_2 event);

    void onRelease(b_2 event);
}
