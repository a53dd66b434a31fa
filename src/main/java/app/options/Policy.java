package app.options;

/** A request's sending policy (the defaults). */
public final class Policy {
}
