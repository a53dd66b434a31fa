/*
 * RequestSource implementation whose constructor takes a Context.
 */
package app.request;

import android.content.Context;

import app.source.RequestSource;

public final class ContextListener implements RequestSource {

    public ContextListener(Context ctx) {
    }
}
