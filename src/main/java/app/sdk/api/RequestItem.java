package app.sdk.api;

/**
 * One source token sent with a config sync request.
 */
public class RequestItem {
}
