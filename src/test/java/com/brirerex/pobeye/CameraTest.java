/*
 * Checks the simulated camera by writing a 64x64 binary PPM picture to a temporary file and
 * pointing the pobeye.camera property at it, then grabbing through the static RGBFrame and
 * HSLFrame classes. Each test calls see before grabbing, because a grab reads whatever file the
 * property names at that moment. The property and the frame state are shared across tests.
 */
package com.brirerex.pobeye;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.IntBinaryOperator;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The camera, on 64x64 pictures: a bundle is 4x4 pixels, an HSL window 16x16. */
class CameraTest {

	private static final int WHITE = 0xFFFFFF, RED = 0xFF0000, GREEN = 0x00FF00, BLUE = 0x0000FF;

	/** Two red squares, at bundles (2..4, 3..5) and (10..11, 10..13), and a green one at (6..7, 12..14). */
	private static final IntBinaryOperator SCENE = (x, y) -> {
		int bx = x / 4, by = y / 4;
		if (bx >= 2 && bx <= 4 && by >= 3 && by <= 5 || bx >= 10 && bx <= 11 && by >= 10 && by <= 13)
			return RED;
		return bx >= 6 && bx <= 7 && by >= 12 && by <= 14 ? GREEN : WHITE;
	};

	@TempDir
	Path dir;

	/**
	 * The header (P6, width, height and maxval 255) is followed by three bytes per pixel, row by
	 * row. write keeps only the low 8 bits, so rgb >> 16 yields the red byte of a 24-bit colour.
	 */
	private void see(IntBinaryOperator colour) throws IOException {
		ByteArrayOutputStream ppm = new ByteArrayOutputStream();
		ppm.writeBytes("P6\n# a test picture\n64 64\n255\n".getBytes());
		for (int y = 0; y < 64; y++)
			for (int x = 0; x < 64; x++) {
				int rgb = colour.applyAsInt(x, y);
				ppm.write(rgb >> 16);
				ppm.write(rgb >> 8 & 255);
				ppm.write(rgb & 255);
			}
		Path file = Files.write(dir.resolve("camera.ppm"), ppm.toByteArray());
		java.lang.System.setProperty("pobeye.camera", file.toString());
	}

	@Test
	void grabsRgbBundlesAndFrames() throws IOException {
		see(SCENE);
		// Index 4 * 16 + 3 = 67 lands in the first red square whether the 16 bundles of a row run
		// along x or along y. Index 0 is the white top-left bundle.
		int red = 4 * 16 + 3, white = 0;
		assertEquals("camera rgb mode", DeviceOut.of(RGBFrame::init).trim());
		RGBFrame.grab();
		assertEquals(255, RGBFrame.getRedPixel(red));
		assertEquals(0, RGBFrame.getGreenPixel(red));
		assertEquals(0, RGBFrame.getBluePixel(red));
		assertEquals(255, RGBFrame.getBluePixel(white));
		RGBFrame.grabRedFrame();
		assertEquals(255, RGBFrame.getGray(red));
		RGBFrame.grabGreenFrame();
		assertEquals(0, RGBFrame.getGray(red));
		assertEquals(255, RGBFrame.getGray(white));
		RGBFrame.grabBlueFrame();
		assertEquals(0, RGBFrame.getGray(red));
		RGBFrame.gray();
		// Gray is the mean of the three channels: (255 + 0 + 0) / 3 = 85 for red.
		assertEquals(85, RGBFrame.getGray(red));
		assertEquals(255, RGBFrame.getGray(white));
		// Binary maps red's gray of 85 to 0 and white's 255 to 1.
		RGBFrame.binary();
		assertEquals(0, RGBFrame.getGray(red));
		assertEquals(1, RGBFrame.getGray(white));
		assertEquals("camera register 0x12 = 0x80", DeviceOut.of(() -> RGBFrame.sendToCamera(0x12, 0x80)).trim());
	}

	@Test
	void seesBlackWithoutAPicture() throws IOException {
		see(SCENE);
		RGBFrame.grab();
		// With no picture named, the next grab yields black, which overwrites the white bundle 0
		// that the first grab stored.
		java.lang.System.clearProperty("pobeye.camera");
		RGBFrame.grab();
		assertEquals(0, RGBFrame.getBluePixel(0));
	}

	@Test
	void identifiesFormsOfAColour() throws IOException {
		see(SCENE);
		RGBFrame.grab();
		Form[] red = RGBFrame.identify("RED");
		assertEquals(2, red.length);
		// Forms are measured in bundles: the first square is at x 2, y 3 and is 3 wide and 3 high.
		// Both red forms have id 2 and the green one has id 4, so the id follows the colour, not
		// the order.
		assertForm(red[0], 2, 2, 3, 3, 3);
		assertForm(red[1], 2, 10, 10, 2, 4);
		Form[] green = RGBFrame.identify("GREEN");
		assertEquals(1, green.length);
		assertForm(green[0], 4, 6, 12, 2, 3);
		assertEquals(1, RGBFrame.identify("BALL_GREEN").length);
		assertEquals(0, RGBFrame.identify("BLUE").length);
		assertEquals(0, RGBFrame.identify("PURPLE").length);
	}

	private static void assertForm(Form form, int id, int x, int y, int width, int height) {
		assertEquals(id, form.id);
		assertEquals(x, form.x);
		assertEquals(y, form.y);
		assertEquals(width, form.width);
		assertEquals(height, form.height);
	}

	@Test
	void grabsHslWindows() throws IOException {
		// A red 16x16 corner falls in window 0 and a blue one in window 15, the last of the 4x4
		// windows. Window 5 covers pixels 16..31 in both directions, which are all white.
		see((x, y) -> x < 16 && y < 16 ? RED : x >= 48 && y >= 48 ? BLUE : WHITE);
		assertEquals("camera hsl mode", DeviceOut.of(HSLFrame::init).trim());
		HSLFrame.grab();
		assertEquals(0, HSLFrame.getHuePixel(0));
		assertEquals(255, HSLFrame.getSaturationPixel(0));
		// Hue is scaled to 0..255: red is 0, and blue at 240 degrees gives 240 * 255 / 360 = 170.
		// Red's lightness of 0.5 gives 127.
		assertEquals(127, HSLFrame.getLightPixel(0));
		assertEquals(170, HSLFrame.getHuePixel(15));
		assertEquals(0, HSLFrame.getSaturationPixel(5));
		assertEquals(255, HSLFrame.getLightPixel(5));
	}
}
