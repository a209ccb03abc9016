// Stand-in for the game's slider: a press sets its value (0 to 1) from where it fell.
package net.minecraft;

public abstract class class_357 extends Widget {
	protected double field_22753;

	protected class_357(int x, int y, int width, int height, class_2561 label, double value) {
		super(x, y, width, height, label);
		this.field_22753 = value;
	}

	protected abstract void method_25346();

	protected abstract void method_25344();

	@Override
	public void press(double pointX) {
		double value = Math.max(0.0, Math.min(1.0, (pointX - x - 4) / (width - 8)));
		if (value != field_22753) {
			field_22753 = value;
			method_25344();
		}
		method_25346();
	}
}
