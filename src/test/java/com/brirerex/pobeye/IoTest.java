/*
 * Exercises the simulated io pins, I2C bus and UART, whose static state carries over from call to
 * call within a test.
 */
package com.brirerex.pobeye;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** io, I2C and UART. */
class IoTest {

	@Test
	void ioReadsTheLatchOfOutputPins() {
		// Only pins in the mask 0b00111 keep their written level: writing 0x1F reads back as
		// 0b00111, so the pins outside the mask read 0.
		io.setIOWay(0b00111);
		io.setOutput(0x1F);
		assertEquals(0b00111, io.getInput());
		io.ClearOutput(0b00010);
		assertEquals(0b00101, io.getInput());
		io.write(1, 1);
		// write(1, 1) sets bit 1 and write(0, 0) clears bit 0, so 0b00101 becomes 0b00110.
		io.write(0, 0);
		assertEquals(0b00110, io.getInput());
		assertEquals(1, io.read(1));
		assertEquals(0, io.read(0));
		assertEquals(0, io.read(4));
	}

	@Test
	void i2cSlaveEchoesWhatWasSent() {
		// Only the speed, slave address and stop are logged. Sent bytes come back from receive in
		// order, and receive gives 0xFF once none are left.
		String log = DeviceOut.of(() -> {
			i2c.setSpeed(2);
			i2c.sendSlaveAddress(0x42);
			i2c.send(7);
			i2c.send(0x80);
			assertEquals(7, i2c.receive());
			assertEquals(0x80, i2c.receive());
			assertEquals(0xFF, i2c.receive());
			i2c.stop();
		});
		assertEquals(String.join(java.lang.System.lineSeparator(), "i2c speed 2", "i2c slave 0x42", "i2c stop"), log.trim());
	}

	@Test
	void uartReceivesWhatWasSent() {
		uart.send((byte) 1);
		uart.send(new byte[] {2, 3, 4, 5});
		assertEquals(1, uart.receive());
		byte[] two = new byte[2];
		uart.receive(two);
		assertArrayEquals(new byte[] {2, 3}, two);
		byte[] buffer = new byte[8];
		// receiveNoWait returns how many bytes it copied: here the 2 still queued, then 0 once the
		// queue is empty.
		assertEquals(2, uart.receiveNoWait(buffer));
		assertEquals(4, buffer[0]);
		assertEquals(5, buffer[1]);
		assertEquals(0, uart.receiveNoWait(buffer));
	}
}
