/*
 * Checks how the engine turns the launcher's pixel offset into its pan, each test setting its own
 * screen width against the 800 pixel wide painting.
 */
package com.zaldedor.lwprado;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** On a 640 high screen the 50 x 40 placeholder paintings are 800 wide. */
@RunWith(RobolectricTestRunner.class)
public class OnOffsetsChangedTest {

	private static float panFor(int xPixelOffset) {
		MainService.RenderEngine engine = MainServiceTest.engine();
		// Only the pixel offset varies between tests; xOffset 0.5 with step 0.25 stay fixed, and a
		// fresh engine is built per call under the test's qualifiers.
		engine.onOffsetsChanged(0.5f, 0f, 0.25f, 0f, xPixelOffset, 0);
		return engine.mxOffset;
	}

	@Test
	@Config(qualifiers = "w400dp-h640dp")
	public void paintingTwiceTheScreenWidthPans() {
		assertEquals(-150f, panFor(-150), 0.01f);
	}

	@Test
	@Config(qualifiers = "w500dp-h640dp")
	public void paintingBetweenOneAndTwoWidthsPans() {
		// -90 is three fifths of -150, the same ratio as the 300 pixel overhang to the 500 pixel
		// screen.
		assertEquals(-90f, panFor(-150), 0.01f);
	}

	@Test
	@Config(qualifiers = "w900dp-h640dp")
	public void paintingNoWiderThanTheScreenStays() {
		assertEquals(0f, panFor(-150), 0f);
	}
}
