// Stand-in for Mod Menu's entrypoint type: it hands out the mod's config screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
	ConfigScreenFactory<?> getModConfigScreenFactory();
}
