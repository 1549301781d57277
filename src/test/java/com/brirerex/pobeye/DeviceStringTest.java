/*
 * Compiles the device's java.lang.String source during the test, then checks concat and the
 * char-array constructors through reflection, reading results back with text.
 */
package com.brirerex.pobeye;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import javax.tools.ToolProvider;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The pobEye VM's own java.lang.String, compiled under a package of its own since the JDK holds java.lang. */
class DeviceStringTest {

	@Test
	void concatJoinsStrings(@TempDir Path dir) throws Exception {
		Path source = dir.resolve("device/String.java");
		Files.createDirectories(source.getParent());
		// The source path is relative, so the test must run from the project root. Only the
		// package line is rewritten.
		Files.writeString(source, Files.readString(Paths.get("src/main/java/java/lang/String.java"))
				.replace("package java.lang;", "package device;"));
		// The compiler returns 0 on success. getSystemJavaCompiler needs a JDK, not just a
		// runtime.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.toString(), source.toString()));
		// A fresh class loader over the output directory loads device.String separately from the
		// JDK's String.
		Class<?> deviceString = new URLClassLoader(new URL[] {dir.toUri().toURL()}).loadClass("device.String");
		Constructor<?> fromChars = deviceString.getConstructor(char[].class);
		Method concat = deviceString.getMethod("concat", deviceString);

		Object joined = concat.invoke(fromChars.newInstance("pob".toCharArray()), fromChars.newInstance("Eye".toCharArray()));
		assertEquals("pobEye", text(joined));
		// Concatenating an empty string from the no-argument constructor returns the other text
		// unchanged.
		assertEquals("pob", text(concat.invoke(fromChars.newInstance("pob".toCharArray()), deviceString.getConstructor().newInstance())));
		// Offset 1 and count 3 of "robots" select "obo".
		Object middle = deviceString.getConstructor(char[].class, int.class, int.class).newInstance("robots".toCharArray(), 1, 3);
		assertEquals("obo", text(middle));
	}

	/** The characters of a device String, through its length and charAt. */
	private static String text(Object deviceString) throws Exception {
		// Reflection boxes the int length as an Integer and each char as a Character, which append
		// writes as its character.
		int length = (Integer) deviceString.getClass().getMethod("length").invoke(deviceString);
		Method charAt = deviceString.getClass().getMethod("charAt", int.class);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < length; i++)
			text.append(charAt.invoke(deviceString, i));
		return text.toString();
	}
}
