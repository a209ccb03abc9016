// Stand-in for the game's draw context: it prints the text it is given and where, and keeps it.
// Text colours are ARGB, so a colour with zero alpha draws nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
	public final List<String> texts = new ArrayList<>();

	public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
		if (color >>> 24 == 0) {
			return;
		}
		texts.add(text.toString());
		System.out.println("  \"" + text + "\" centred at " + centerX + "," + y);
	}
}
