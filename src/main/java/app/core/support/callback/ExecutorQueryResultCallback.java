/*
 * Wraps a QueryResultCallback so that success and error results are handed to a
 * MainThreadExecutor, which then delivers them to the delegate. A null delegate makes both methods
 * no-ops.
 */
package app.core.support.callback;

import java.util.List;
import java.util.concurrent.Executor;

import sdk.core.billing.model.BillingError;
import app.core.support.i18n.MainThreadExecutor;
import org.syvato.billing.model.Product;

public class ExecutorQueryResultCallback implements QueryResultCallback {

    private final QueryResultCallback delegate;
    private final Executor executor = new MainThreadExecutor();

    public ExecutorQueryResultCallback(QueryResultCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(final List<Product> products) {
        // Checked before scheduling, so a null delegate never queues a task; the same list
        // reference reaches the delegate later.
        if (delegate == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.onSuccess(products);
            }
        });
    }

    @Override
    public void onError(final BillingError error) {
        if (delegate == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.onError(error);
            }
        });
    }
 }
