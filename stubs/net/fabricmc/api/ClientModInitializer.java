// Stand-in for Fabric Loader's ClientModInitializer, which these machines cannot have.
package net.fabricmc.api;

/**
 * A mod's client entrypoint; the loader calls it once at start.
 */
public interface ClientModInitializer {
    void onInitializeClient();
}
