// Stand-in for the game's widget base, shared by its button and slider: bounds, a label and a press.
package net.minecraft;

public abstract class Widget {
	public final int x;
	public final int y;
	public final int width;
	public final int height;
	public class_2561 label;

	protected Widget(int x, int y, int width, int height, class_2561 label) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.label = label;
	}

	public void method_25355(class_2561 label) {
		this.label = label;
	}

	public boolean contains(double pointX, double pointY) {
		return pointX >= x && pointX < x + width && pointY >= y && pointY < y + height;
	}

	/** A mouse press at pointX inside the widget. */
	public abstract void press(double pointX);

	@Override
	public String toString() {
		return "[" + label + "] at " + x + "," + y + " " + width + "x" + height;
	}
}
