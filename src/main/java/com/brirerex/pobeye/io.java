package com.brirerex.pobeye;

/**
 * Access to the pobProto board ports.
 * <p>
 * pobProto board has three ports which their I/O ways (direction) are configured. Each port is configured as a set of
 * five bits and each bit represents an individual pin. In order to permit a comprehensive access to each port, this
 * class provides a set of access methods as follows :<br>
 * <br>
 * 1) {@link io#setIOWay(int)} Which set the direction of the given port as input or as output to be used to identify
 * the port on which the method will work.<br>
 * 2) {@link io#getInput()} Which read the content of the given port and returns it is a value<br>
 * 3) {@link io#setOutput()} Which writes the given value to the given port<br>
 * 4) {@link io#clearOutput()} Which writes the given value to a specified part of pins of the given port and preserving
 * others. <br>
 * 5) {@link io#writeBit()} Which writes the given value to one (and only) pin of the given port and preserving others.
 * <br>
 * 6) {@link io#readBit()} Which read one (and only) value from one (and only) pin of the given port.<br>
 * Some of these methods may be used not by user directly but by another class that provides a more specific and kind way
 * to use pobProto ports (e.g. read and write them). That class is {@link pobProto}.<br>
 * <br>
 * Servo motors may also be connected to that board. Servomotor control is done itself by writing signal on specific pins
 * (pins after the four 0, 1, 2 and 3 bits). That's why methods of servomotor control are added to this class. They are:
 * <br>
 * 1) {@link io#setServo()} <br>
 * 2) {@link io#switchOffAllServos()}<br>
 * 3) {@link io#switchOnAllServos()}<br>
 * 4) {@link io#switchOffOneServo()}<br>
 * 5) {@link io#switchOnOneServo()}<br>
 * 
 */
public class io {
	/**
	 * Static-only class; the private constructor prevents instances. setIOWay's doc treats a set
	 * bit as output and a clear bit as input, whereas PobProto._configPobProto treats a set bit as
	 * input, so a mask built for one must not be passed unchanged to the other. Per the docs only
	 * the low five bits of each port are used, so higher bits in a mask or value are not taken
	 * into account. read and write take a pin number, and write packs data bits and pin bits into
	 * val as its doc describes.
	 */
	private io() {
	}

	/**
	 * Set the I/O way (direction) of one of the ports to be input or output.
	 * <p>
	 * The direction of the port is determined by the bits of the param (see {@link PobProto#PORTA PORTA}, {@link PobProto#PORTC PORTC},
	 * {@link PobProto#PORTD PORTD}).
	 * 
	 * @param param Specifies the port; The pins of the port that should be in input then their corresponding bits have
	 * to be clear. The pins of the port which should be in output, their corresponding bits have to be set. The most
	 * significant bit of the parameter will be not taken into account as the ports have only five bits of input/output.
	 */
	public native static void setIOWay(int param);

	/**
	 * Get the values of the pins of the specified port.
	 * <p>
	 * This method permits to access to all data bits of all the port. In order to access to any part of all pins, it's better
	 * to mask the returned data.
	 * 
	 * @return The value of the pins of the given port.
	 */
	public native static int getInput();

	/**
	 * Write the given value to the first five significant bits of the specified port.
	 * 
	 * @param val The value to be written.
	 */
	public native static void setOutput(int val);

	/**
	 * Write the given value to some of the first five bits of the specified port and keep other the other bits. This
	 * method permits to select the bits to alter during the writing process.
	 * 
	 * @param mask The bits with the set of high bits will be concerned for the writing process.
	 */
	public native static void ClearOutput(int mask);

	/**
	 * Write the value of the high significant bit (from the received 8bit value) into the specified by <b>pin</b>
	 * parameter.
	 * 
	 * <p>
	 * The <b>val</b> parameter is formed in the following way :<br>
	 * <ul>
	 * <li>The five first bits concern the data bits. It can be 00000(binary value) which means that all the first
	 * bits have to be cleared or 00001(binary value) which means that all the first bits have to be setted.</li>
	 * <li>The three last bits have a full sense. They represent the pin on which the values will be written.</li>
	 * </ul>
	 * 
	 * @param val The value to write, formed as described above.
	 * @param pin The pin on which the value will be written. Can be from 0 to 7 according to the selected port.
	 */
	public native static void write(int val, int pin);

	/**
	 * Read the value of the specified pin.
	 * 
	 * @param pin Specify the pin to be read.
	 * @return The value (1 or 0) of the pin.
	 */
	public native static int read(int pin);

}
