/*
 * Public entry points forward to private helpers that hit-test a position against a d_2 container,
 * notify selection, and walk n1_2 nodes with a visitor.
 */
package app.selection;

import j2.p_2;
import j2.q_2;

import l2.h_2;
import l2.m1_2;
import l2.n1_2;
import l2.o1_2;

import m00.k_2;

import app.selection.b_2;
import app.selection.d_2;

public abstract class SelectionHelper {
    public static final boolean isHit(d_2 container, long position) {
        return hitTestBounds(container, position);
    }

    public static final void selectAndNotify(SelectionHandler selectionHandler, b_2 event) {
        applySelection(selectionHandler, event);
    }

    public static final void traverseNodes(n1_2 node, k_2 visitor) {
        traverseChildren(node, visitor);
    }

    private static final boolean hitTestBounds(d_2 container, long position) {
        if (!container.p().d2()) {
            return false;
        }
        p_2 coordinates = h_2.p(container).B();
        if (!coordinates.d()) {
            return false;
        }
        // Positions pack float bits with x in the high 32 bits and y in the low. E2() packs two
        // ints that are added to left and top. Example: origin (10, 20) and E2 halves 100 and 50
        // accept x from 10 to 110 and y from 20 to 70, with the edges included.
        long origin = q_2.e(coordinates);
        float left = Float.intBitsToFloat((int) (origin >> 32));
        float top = Float.intBitsToFloat((int) (origin & 4294967295L));
        float right = left + ((int) (container.E2() >> 32));
        float bottom = top + ((int) (container.E2() & 4294967295L));
        float x = Float.intBitsToFloat((int) (position >> 32));
        if (!(left <= x && x <= right)) {
            return false;
        }
        float y = Float.intBitsToFloat((int) (position & 4294967295L));
        return top <= y && y <= bottom;
    }

    private static final void applySelection(SelectionHandler selectionHandler, b_2 event) {
        // onSelect always runs before onFocus for the same event.
        selectionHandler.onSelect(event);
        selectionHandler.onFocus(event);
    }

    private static final void traverseChildren(n1_2 node, k_2 visitor) {
        // o1_2.f continues past the node only when the visitor returns ContinueTraversal for it.
        if (visitor.invoke(node) == m1_2.ContinueTraversal) {
            o1_2.f(node, visitor);
        }
    }
}
