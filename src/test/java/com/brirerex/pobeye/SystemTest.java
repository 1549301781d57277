/*
 * Checks the device System class: printing, formatting values as text, waiting, and trigonometry
 * that takes and returns angles in degrees.
 */
package com.brirerex.pobeye;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SystemTest {

	@Test
	void printsTextAndValues() {
		// There is no trim here, because print adds no line break.
		assertEquals("pobEye", DeviceOut.of(() -> System.print("pobEye")));
		assertEquals("true", System.toString(true));
		assertEquals("c", System.toString('c'));
		assertEquals("-42", System.toString(-42));
		assertEquals("1.5", System.toString(1.5f));
		assertEquals("robot", System.toString(new Object() {
			@Override
			public String toString() {
				return "robot";
			}
		}));
	}

	@Test
	void waitsAtLeastTheDelay() {
		long start = java.lang.System.nanoTime();
		System.wait(50);
		// nanoTime measures elapsed time, so 50 ms is 50_000_000 ns.
		assertTrue(java.lang.System.nanoTime() - start >= 50_000_000L);
	}

	@Test
	void mathsInDegrees() {
		assertEquals(4, System.sqrt(16), 1e-4);
		// cos(60) equals 0.5 only if the argument is read as degrees.
		assertEquals(0.5, System.cos(60), 1e-4);
		assertEquals(0.5, System.sin(30), 1e-4);
		assertEquals(1, System.tan(45), 1e-4);
		assertEquals(60, System.acos(0.5f), 1e-3);
		assertEquals(30, System.asin(0.5f), 1e-3);
		assertEquals(45, System.atan(1), 1e-3);
	}
}
