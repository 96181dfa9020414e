/*
 * Node extending m_2.c_2 and implementing n1_2 that holds a k_2 predicate, exposed through
 * getToolbarRequest; N() always returns b_2.a.
 */
package app.toolbar;

import l2.n1_2;

import m00.k_2;

import modifier.m_2;

import app.toolbar.b_2;

public final class ToolbarNode extends m_2.c_2 implements n1_2 {
    private k_2 predicate;


    @Override
    public Object N() {
        return b_2.a;
    }

    public final k_2 getToolbarRequest() {
        return this.predicate;
    }


    public ToolbarNode(k_2 predicate) {
        super();
        this.predicate = predicate;
    }
}
