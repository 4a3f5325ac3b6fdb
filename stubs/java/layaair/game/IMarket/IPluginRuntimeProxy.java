// Stand-in for the LayaAir engine's runtime proxy type: the host hands one to the engine; nothing here calls into it.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
