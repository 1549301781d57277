package com.brirerex.pobeye;

/**
 * Provides basic system data manipulation.
 * <p>
 * This class is a friend class and cannot be used in C language. It will be used to set up variant methods that will be
 * used in Java.
 * 
 * @TODO : some attention have to be drawn to :<br>
 *       * How to get class instance.<br>
 *       * Is this the same class of string in java library ?<br>
 *       * The +operator seems to don't work for the moment.<br>
 *       * we have to compile java programs (.java files) into byte code (.class files) in order to get data transfered to
 *       flash and get execution of java file code done.<br>
 * @TODO : Use source line number finding feature on native method in order to set up Java methods for specific purpose,
 *       for example manipulating data .
 */
public class System {

	private String _str = new String("");


	/**
	 * Method to print a string onto locale console like message display windows of some kind.
	 * 
	 * @param text A piece of text that have to be printed on the message display windows of some kind (something like
	 * System.out for Java).
	 */
	public native static  void print(String text);


	/**
	 * The toString overloads turn values into text on the native side for print. Together with
	 * String.concat they are the way to build messages.
	 */
	public native static String toString(boolean val);


	public native static String toString(char val);


	public native static String toString(int val);


	public native static String toString(float val);


	public native static String toString(Object val);

	/** Wait for some time.*/
	public static native void wait(int delay);

	public static native float sqrt( float f);

	/**
	 * cos, sin and tan take their angles in degrees as the parameter names state, unlike
	 * java.lang.Math, which uses radians.
	 */
	public static native float cos(float fAngleInDegrees);

	public static native float acos(float fCosine);

	public static native float sin(float fAngleInDegrees);

	public static native float asin(float fSine);

	public static native float tan(float fAngleInDegrees);

	public static native float atan(float fTangent);

	/**
	 * Static-only class. Inside this package, the simple name System resolves to this class, not
	 * java.lang.System.
	 */
	private System(){}
}
