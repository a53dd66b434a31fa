package androidx.core.content;

import androidx.core.util.Predicate;

/** Delegates string checks to the intent sanitizer builder. */
public final class PooiP8DOD_2 implements Predicate {
    /**
     * The class has no state, so this one shared instance is the only one and can be reused
     * anywhere.
     */
    public static final PooiP8DOD_2 OOOO = new PooiP8DOD_2();

    private PooiP8DOD_2() {
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // Casts to String first, so any non-String argument throws ClassCastException; the accept
        // rule is the builder's default for a String (its private lambda): none is allowed.
        String value = (String) obj;
        return false;
    }

    /**
     * Combining goes through the shared Predicate defaults.
     */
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
