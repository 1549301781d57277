/*
 * Captures what a Runnable prints by swapping java.lang.System.out for an in-memory stream. The
 * old stream is restored in a finally block, so a run that throws still leaves standard output in
 * place.
 */
package com.brirerex.pobeye;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** What a run prints on java.lang.System.out: the device's log. */
public final class DeviceOut {
	public static String of(Runnable run) {
		PrintStream out = java.lang.System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		java.lang.System.setOut(new PrintStream(bytes, true));
		try {
			run.run();
		} finally {
			java.lang.System.setOut(out);
		}
		return bytes.toString();
	}
}
