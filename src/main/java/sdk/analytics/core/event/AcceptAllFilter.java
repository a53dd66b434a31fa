/*
 * A rule condition that accepts every RetryConfig by always returning true.
 */
package sdk.analytics.core.event;

public class AcceptAllFilter implements RuleCondition {

    @Override
    public boolean evaluate(RetryConfig config) {
        return true;
    }
}
