package com.brirerex.pobeye;

/**
 * Servo class is to manage servo-motors connected to the pobProto board.
 * <p>
 * After the inclusion of this library, the programmer have to call the {@link PobServo#init init} method and switch on
 * all servos excepted those in list in {@link PobServo#switchOn switchOn}.
 *
 */
public class PobServo{

	/**
	 * Initialize the poBeye servo-motor control library.
	 */
	public native static void init();
	
	/**
	 * Set the given servo (connected to the pobProto board) to the specified position with the given speed.
	 * 
	 * @param servo Is the servo number and begins at zero.
	 * @param position Between 0 and 255.
	 * @param speed between 0 and 30, the fastest is 30.
	 */
	public native static void set(int servo, int position, int speed);
	
	/**
	 * Reads back one servo from the native layer. Servo numbering starts at zero as in set, and
	 * init must have run first.
	 */
	public native static int get(int servo);
	
	/**
	 * Supply the given servo.
	 * 
	 * @param servo The servo number.
	 */
	public native static void switchOn(int servo);
	
	/**
	 * Cut the power supply of the given servo.
	 * 
	 * @param servo The servo number.
	 */
	public native static void switchOff(int servo);
}
