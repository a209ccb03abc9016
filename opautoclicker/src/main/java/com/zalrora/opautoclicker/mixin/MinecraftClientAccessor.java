/*
 * Client-only Mixin accessor: casting a class_310 instance to this interface gives generated
 * setters that write its int fields field_1771 and field_1752 directly.
 */
package com.zalrora.opautoclicker.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public interface MinecraftClientAccessor {
	@Accessor("field_1771")
	void opAutoClicker$setAttackCooldown(int cooldown);

	@Accessor("field_1752")
	void opAutoClicker$setItemUseCooldown(int cooldown);
}
