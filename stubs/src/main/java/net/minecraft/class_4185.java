// Stand-in for the game's button: a press calls its callback.
package net.minecraft;

import java.util.function.Consumer;

public class class_4185 extends Widget {
	private final Consumer<class_4185> onPress;

	private class_4185(Builder builder) {
		super(builder.x, builder.y, builder.width, builder.height, builder.label);
		this.onPress = builder.onPress;
	}

	public static Builder method_46430(class_2561 label, Consumer<class_4185> onPress) {
		return new Builder(label, onPress);
	}

	@Override
	public void press(double pointX) {
		onPress.accept(this);
	}

	public static final class Builder {
		private final class_2561 label;
		private final Consumer<class_4185> onPress;
		/**
		 * Without method_46434 the bounds stay 0 and no click can land, where the game's builder
		 * defaults to 150 by 20.
		 */
		private int x;
		private int y;
		private int width;
		private int height;

		private Builder(class_2561 label, Consumer<class_4185> onPress) {
			this.label = label;
			this.onPress = onPress;
		}

		public Builder method_46434(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public class_4185 method_46431() {
			return new class_4185(this);
		}
	}
}
