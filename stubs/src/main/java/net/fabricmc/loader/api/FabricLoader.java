// Stand-in for Fabric Loader's API: where the game folder keeps its config.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private Path gameDir = Path.of("");

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getConfigDir() {
		return gameDir.resolve("config");
	}

	/** Set by the stand-in game at start. */
	public void setGameDir(Path gameDir) {
		this.gameDir = gameDir;
	}
}
