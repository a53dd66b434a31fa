package app.sync;

/** The account SDK's text source for the config reader. */
public final class TextProvider {
}
