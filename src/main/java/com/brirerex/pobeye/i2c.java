package com.brirerex.pobeye;

/**
 * Provides the I2C bus interface so the system can be connected to a peripheral compatible with I2C bus.
 * <p>
 * Before using {@link i2c#send send} and {@link i2c#receive receive} methods, one must call the {@link i2c#setSpeed setSpeed}
 * method. In order to send a message to a specific destination, the last have to be specified all the time using the
 * method {@link i2c#sendSlaveAddress sendSlaveAddress}. Do not forget to call the {@link i2c#stop stop} method as the
 * last step.
 * <p>
 * Like all other class that call native methods, this class will be used by the {@link com.brirerex.pobeye.pobProto
 * pobProto} class. So it will never be used directly by users. The last is the real one that offers to users facilities
 * to use peripheral via I2C bus.
 *
 */
public class i2c {
	/**
	 * Static-only class. Per transfer: setSpeed first, then sendSlaveAddress before each message,
	 * then send or receive, and stop last to release the bus.
	 */
	private i2c(){}

	/**
	 * Set the I2C transmission speed.
	 * 
	 * @param speed value that specifies the transmission speed (0 for low, 1 for medium, 2 for high).
	 */
	public static native void setSpeed(int speed);


	/**
	 * Send peripheral address (A+W).
	 * 
	 * @param address it is the destination address of peripheral.
	 */
	public static native void sendSlaveAddress(int address);


	/**
	 * Send a value over the I2C.
	 * 
	 * @param val an integer value to be sent to slave peripherals.
	 */
	public static native void send(int val);


	/**
	 * Receive a value from the I2C bus.
	 * 
	 * @return an integer value that represents the data received.
	 */
	public static native int receive();


	/**
	 * Release the ownership of the I2C bus by the current peripheral and release bus.
	 */
	public static native void stop();
}
