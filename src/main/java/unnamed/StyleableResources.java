/*
 * Gives the attribute id array for the CircleButton styleable and the position of each attribute
 * within it.
 */
package unnamed;

/**
 * Styleable attribute ids of CircleButton.
 */
public final class StyleableResources {

	public static final class CircleButtonStyleable {

        public static final int[] CircleButton = { 0x7f0100fa, 0x7f0100fb, };

        /**
         * Position in the array above and in any TypedArray obtained with it; both indices must
         * follow the array's order.
         */
        public static final int CircleButton_cb_color = 0;
		
        public static final int CircleButton_cb_pressedRingWidth = 1;
		
	}
	
}
