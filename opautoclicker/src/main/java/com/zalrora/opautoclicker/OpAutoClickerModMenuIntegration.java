/*
 * Gives Mod Menu a config screen factory; the constructor reference takes the screen Mod Menu
 * supplies as the parent that Cancel and Done return to.
 */
package com.zalrora.opautoclicker;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class OpAutoClickerModMenuIntegration implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return OpAutoClickerConfigScreen::new;
	}
}
