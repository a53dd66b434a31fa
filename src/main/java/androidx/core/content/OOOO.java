/*
 * Tests whether an object equals one component name fixed at construction, while and, negate and
 * or pass straight to the Predicate interface's default combinators.
 */
package androidx.core.content;

import android.content.ComponentName;

import androidx.core.util.Predicate;

/** Matches a component name against a fixed one. */
public final class OOOO implements Predicate {
    /**
     * The name every test call compares against; if it is null, test throws NullPointerException.
     */
    public final ComponentName OOOO;

    public OOOO(ComponentName componentName) {
        this.OOOO = componentName;
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object componentName) {
        // The cast makes any argument that is not a ComponentName throw ClassCastException instead
        // of returning false.
        return this.OOOO.equals((ComponentName) componentName);
    }

    @Override // androidx.core.util.Predicate
    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override // androidx.core.util.Predicate
    public final Predicate negate() {
        return Predicate.super.negate();
    }

    @Override // androidx.core.util.Predicate
    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }
}
