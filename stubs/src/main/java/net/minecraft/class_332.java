// Stand-in for the game's draw context: it prints the text it is given and where.
package net.minecraft;

public class class_332 {
	public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
		System.out.println("  \"" + text + "\" centred at " + centerX + "," + y);
	}
}
