// Stand-in for the game's screen: its widgets, key and mouse input, closing and drawing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public class class_437 {
	public final List<Widget> children = new ArrayList<>();
	protected final class_2561 field_22785;
	protected final class_327 field_22793 = new class_327();
	protected class_310 field_22787;
	protected int field_22789;
	protected int field_22790;

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	/** Called each time the client sets this screen. */
	public void init(class_310 client, int width, int height) {
		field_22787 = client;
		field_22789 = width;
		field_22790 = height;
		children.clear();
		method_25426();
	}

	protected void method_25426() {
	}

	protected <T extends Widget> T method_37063(T widget) {
		children.add(widget);
		return widget;
	}

	public boolean method_25404(class_11908 input) {
		// Escape always closes this screen, where the game's screen first asks whether it should
		// close on Escape.
		if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
			method_25419();
			return true;
		}
		return false;
	}

	public boolean method_25402(class_11909 click, boolean doubled) {
		for (Widget widget : children) {
			if (widget.contains(click.x(), click.y())) {
				widget.press(click.x());
				return true;
			}
		}
		return false;
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		children.forEach(widget -> System.out.println("  " + widget));
	}
}
