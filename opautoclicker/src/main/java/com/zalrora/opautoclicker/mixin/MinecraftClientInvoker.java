/*
 * Client-only Mixin invoker: casting a class_310 instance to this interface lets outside code call
 * its methods method_1536 and method_1583.
 */
package com.zalrora.opautoclicker.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public interface MinecraftClientInvoker {
	/**
	 * Passes back the boolean that method_1536 itself returns.
	 */
	@Invoker("method_1536")
	boolean opAutoClicker$invokeDoAttack();

	@Invoker("method_1583")
	void opAutoClicker$invokeDoItemUse();
}
