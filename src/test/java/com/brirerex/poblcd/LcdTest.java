/*
 * Tests drawing into a GraphicBuffer of 64x128 pixels, packed either one bit or one byte per
 * pixel, and the lcd output that prints the buffer as rows of '#' and '.'. The lit helpers read
 * the buffer directly, so they check its memory layout as well as what was drawn.
 */
package com.brirerex.poblcd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brirerex.pobeye.DeviceOut;
import org.junit.jupiter.api.Test;

class LcdTest {

	/** Pixel (x, y) of the buffer: bit 0x80 >> i % 8 of byte i / 8, or byte i, where i = y * width + x. */
	private static boolean lit(GraphicBuffer image, int x, int y) {
		int i = y * image.width + x;
		// % binds tighter than >>, so pixel i is bit 0x80 >> (i % 8) of its byte; pixel 9 is 0x40
		// in byte 1.
		return (image.bitPerPixel ? image.buffer[i / 8] & 0x80 >> i % 8 : image.buffer[i]) != 0;
	}

	private static int litCount(GraphicBuffer image, int left, int top, int right, int bottom) {
		int count = 0;
		for (int y = top; y < bottom; y++)
			for (int x = left; x < right; x++)
				count += lit(image, x, y) ? 1 : 0;
		return count;
	}

	@Test
	void drawsIntoBuffersOfBitsAndOfBytes() {
		for (boolean bitPerPixel : new boolean[] {true, false}) {
			GraphicBuffer image = new GraphicBuffer(lcd.WIDTH, lcd.HEIGHT, bitPerPixel);
			// 64 * 128 = 8192 pixels take 1024 bytes at one bit each.
			assertEquals(bitPerPixel ? 1024 : 8192, image.buffer.length);
			image.plotAPoint(63, 127);
			// Points off the buffer are dropped, not wrapped: x = 64 would otherwise land on (0,
			// 1), and the total of 16 leaves no room for it.
			image.plotAPoint(64, 0);
			image.plotAPoint(-1, 5);
			image.drawLine(10, 5, 2, 5);
			image.drawLine(20, 30, 25, 35);
			// The total is 1 point, plus 9 pixels for the line from x 10 back to x 2 inclusive,
			// plus 6 for the diagonal from (20, 30) to (25, 35).
			assertEquals(1 + 9 + 6, litCount(image, 0, 0, 64, 128));
			assertTrue(lit(image, 63, 127));
			for (int i = 0; i <= 8; i++)
				assertTrue(lit(image, 2 + i, 5));
			for (int i = 0; i <= 5; i++)
				assertTrue(lit(image, 20 + i, 30 + i));
			image.clear();
			assertEquals(0, litCount(image, 0, 0, 64, 128));
			image.draw(10, 20, 2, "A");
			assertTrue(litCount(image, 10, 20, 14, 26) > 0);
			// The letter A at size 2 stays inside the 4x6 box at (10, 20): that box holds every
			// lit pixel.
			assertEquals(litCount(image, 10, 20, 14, 26), litCount(image, 0, 0, 64, 128));
		}
	}

	@Test
	void measuresText() {
		GraphicBuffer image = new GraphicBuffer(lcd.WIDTH, lcd.HEIGHT, true);
		assertEquals(8, image.getWidth(2, "AB"));
		assertEquals(6, image.getHeight(2, "AB"));
		// Doubling the size doubles both the width and the height of the text.
		assertEquals(16, image.getWidth(4, "AB"));
		assertEquals(12, image.getHeight(4, "AB"));
	}

	@Test
	void showsTheBufferOrItsHalves() {
		GraphicBuffer image = new GraphicBuffer(lcd.WIDTH, lcd.HEIGHT, true);
		image.plotAPoint(1, 2);
		image.plotAPoint(40, 3);
		lcd.init();
		String[] shown = DeviceOut.of(() -> lcd.draw(image)).split("\\R");
		assertEquals(128, shown.length);
		assertEquals(64, shown[127].length());
		assertEquals("." + "#" + ".".repeat(62), shown[2]);
		assertEquals(".".repeat(40) + "#" + ".".repeat(23), shown[3]);
		// A second draw prints the same two lit pixels.
		assertEquals(2, lit(DeviceOut.of(() -> lcd.draw(image))));
		lcd.init();
		String left = DeviceOut.of(() -> lcd.drawLeft(image));
		// drawLeft shows only the point at x 1 and drawRight only the one at x 40. The right half
		// keeps its full-width column positions.
		assertEquals(1, lit(left));
		assertEquals('#', left.split("\\R")[2].charAt(1));
		lcd.init();
		String right = DeviceOut.of(() -> lcd.drawRight(image));
		assertEquals(1, lit(right));
		assertEquals('#', right.split("\\R")[3].charAt(40));
	}

	private static long lit(String shown) {
		return shown.chars().filter(c -> c == '#').count();
	}
}
