/*
 * Drives the simulated pobProto board through its static port, analog, servo and Sapien calls,
 * checking latch values and the lines it logs. configuresThePorts sets the pin kinds; after that,
 * digital-input pins read 0 whatever is written to them. The other tests reuse the same board
 * state.
 */
package com.brirerex.pobeye;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.function.IntConsumer;
import java.util.function.IntSupplier;
import java.util.function.IntUnaryOperator;
import org.junit.jupiter.api.Test;

/** The pobProto board. Its configuration is static and only ever ORed in: only configuresThePorts sets it, the others use pins it leaves as outputs. */
class PobProtoTest {

	@Test
	void configuresThePorts() {
		PobProto.configPortAAs(7, PobProto.DIGITAL_INPUT);
		PobProto.configPortAAs(0, PobProto.AS_SERVO);
		PobProto.configPortCAs(2, PobProto.DIGITAL_INPUT);
		PobProto.configPortCAs(6, PobProto.AS_SERVO);
		PobProto.configPortDAs(5, PobProto.DIGITAL_INPUT);
		// writeConfig logs each port's combined mask of input and servo pins. Port A holds pin 7
		// as an input and pin 0 as a servo.
		assertEquals("configPobProto A=0x180 C=0x1004 D=0x20", DeviceOut.of(PobProto::writeConfig).trim());
		PobProto.setPortA(0xFF);
		PobProto.setPortC(0xFF);
		PobProto.setPortD(0xFF);
		// Writing 0xFF to each port reads back without its input pin: A loses bit 7, C loses bit 2
		// (0xFB) and D loses bit 5 (0xDF). Servo pins still read 1.
		assertEquals(0x7F, PobProto.getPortA());
		assertEquals(0, PobProto.getPinPortA(7));
		assertEquals(1, PobProto.getPinPortA(6));
		assertEquals(0xFB, PobProto.getPortC());
		assertEquals(0xDF, PobProto.getPortD());
		assertEquals("configTinyPobProto A=0x180 C=0x1004 D=0x20", DeviceOut.of(PobProto::writeTinyConfig).trim());
	}

	@Test
	void writesAndReadsPortsAndPins() {
		checkPort(PobProto::setPortA, PobProto::setPinPortA, PobProto::clearPinPortA, PobProto::getPortA, PobProto::getPinPortA);
		checkPort(PobProto::setPortC, PobProto::setPinPortC, PobProto::clearPinPortC, PobProto::getPortC, PobProto::getPinPortC);
		checkPort(PobProto::setPortD, PobProto::setPinPortD, PobProto::clearPinPortD, PobProto::getPortD, PobProto::getPinPortD);
	}

	/**
	 * One check serves all three ports, passed in as method references. Writing 0x03, then setting
	 * pin 4, gives 0x13; clearing pin 0 then gives 0x12.
	 */
	private static void checkPort(IntConsumer set, IntConsumer setPin, IntConsumer clearPin, IntSupplier get, IntUnaryOperator getPin) {
		set.accept(0x03);
		assertEquals(0x03, get.getAsInt());
		setPin.accept(4);
		assertEquals(0x13, get.getAsInt());
		assertEquals(1, getPin.applyAsInt(4));
		clearPin.accept(0);
		assertEquals(0x12, get.getAsInt());
		assertEquals(0, getPin.applyAsInt(0));
	}

	@Test
	void readsTheAnalogLevelOfPortA() {
		PobProto.setPinPortA(1);
		PobProto.clearPinPortA(2);
		// The analog level follows the pin latch at full scale: a set pin reads 255 and a cleared
		// one reads 0.
		assertEquals(255, PobProto.getPortAnalog(1));
		assertEquals(0, PobProto.getPortAnalog(2));
	}

	@Test
	void movesAndPowersServos() {
		PobServo.init();
		PobProto.setServoMotor(1, 200);
		PobServo.set(2, 90, 30);
		// PobProto.setServoMotor and PobServo.set both store positions that PobServo.get returns.
		// The speed argument of 30 is not checked.
		assertEquals(200, PobServo.get(1));
		assertEquals(90, PobServo.get(2));
		String log = DeviceOut.of(() -> {
			PobProto.switchOffAllServo();
			PobProto.switchOnOneServo(3);
			PobServo.switchOn(1);
			PobServo.switchOff(3);
			PobProto.switchOnAllServo();
			PobProto.switchOffOneServo(0);
		});
		// Both classes edit one power mask. Switching all off gives 0, switching on servo 3 gives
		// 0x8, then servo 1 gives 0xA, and switching off servo 3 gives 0x2. Switching all on sets
		// all 32 bits, and switching off servo 0 then clears bit 0.
		assertEquals(String.join(java.lang.System.lineSeparator(), "servos powered 0x0", "servos powered 0x8",
				"servos powered 0xA", "servos powered 0x2", "servos powered 0xFFFFFFFF", "servos powered 0xFFFFFFFE"),
				log.trim());
	}

	@Test
	void commandsTheSapien() {
		// The Sapien command is logged as its numeric value.
		assertEquals("sapien 134", DeviceOut.of(() -> PobProto.sendToSapien(PobProto.SAPIEN_WALK_FORWARD)).trim());
	}
}
