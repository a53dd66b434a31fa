/*
 * Produces an UpgradeHandler; the plugin's constructor calls it once for its single registered
 * handler.
 */
package upgrade.plugin.handler;

public interface HandlerFactory {
    UpgradeHandler createHandler();
}
