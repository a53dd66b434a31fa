/*
 * Supplies the default handler by creating a fresh UpgradePlugin from the app.flutter.channel
 * package on each call.
 */
package upgrade.plugin.handler;

import app.flutter.channel.plugin.upgrade.UpgradePlugin;

public final class DefaultHandlerFactory implements HandlerFactory {

    @Override
    public UpgradeHandler createHandler() {
        return new UpgradePlugin();
    }
}
