package sdk.analytics.core.event;

/** A condition a retry must meet. */
public interface RuleCondition {
    boolean evaluate(RetryConfig config);
}
