package com.brirerex.pobeye;

/**
 * Provides the methods to access to the three ports of the pobProto board.
 * <p>
 * This class is not supposed to be used directly. Is it recommended to use the specific access to the board from the class
 * that match the board : {@link io} class for the pobProto board and ...
 *
 */

public class PobProto{

	/**
	 * PortA is in analogic mode ! Can be used for {@see gray.grab2}
	 */
	private static final int PORT_A_AS_ANALOGIC = 2*128;
	/**
	 * This pin/port is configured as digital input, or responds  
	 */
	public static final int DIGITAL_INPUT = 1;
	/**
	 * This pin/port is configured as digital output
	 */
	public static final int DIGITAL_OUTPUT = 0;
	/**
	 * This pin/port is configured as servo
	 */
	public static final int AS_SERVO = 2*128;
	
	/**
	 * Send this command to the Sapien to walk forward
	 */
	public static final int SAPIEN_WALK_FORWARD    = 128 + 6;
	/**
	 * Send this command to the Sapien to walk backward
	 */
	public static final int SAPIEN_WALK_BACKWARD    = 128 + 7;
	/**
	 * Send this command to the Sapien to stop walking
	 */
	public static final int SAPIEN_WALK_STOP    = 128 + 14;
	
	/**
	 * Send this command to the Sapien to turn its head to right
	 */
	public static final int SAPIEN_TURN_RIGHT    = 128 ;
	/**
	 * Send this command to the Sapien to turn its head to left
	 */
	public static final int SAPIEN_TURN_LEFT    = 136;
	
	
	/**
	 * Send this command to the Sapien to lift up its right arm
	 */
	public static final int SAPIEN_RIGHT_ARM_UP    = 128 + 1;
	/**
	 * Send this command to the Sapien to swing out its right arm
	 */
	public static final int SAPIEN_RIGHT_ARM_DOWN    = 128 + 4;
	/**
	 * Send this command to the Sapien to streach out its right arm
	 */
	public static final int SAPIEN_RIGHT_ARM_OUT    = 128 + 2;
	/**
	 * Send this command to the Sapien to bend its right arm
	 */
	public static final int SAPIEN_RIGHT_ARM_IN    = 128 + 5;
	/**
	 * Send this command to the Sapien to lift up its left arm
	 */
	public static final int SAPIEN_LEFT_ARM_UP    = 136 + 1;
	/**
	 * Send this command to the Sapien to swing out its left arm
	 */
	public static final int SAPIEN_LEFT_ARM_DOWN    = 136 + 4;
	/**
	 * Send this command to the Sapien to streach out its left arm
	 */
	public static final int SAPIEN_LEFT_ARM_OUT    = 136 + 2;
	/**
	 * Send this command to the Sapien to bend its left arm
	 */
	public static final int SAPIEN_LEFT_ARM_IN    = 136 + 5;
	/**
	 * Send this command to the Sapien to tilt to left
	 */
	public static final int SAPIEN_TILT_BODY_LEFT    = 139;
	/**
	 * Send this command to the Sapien to tilt to right
	 */
	public static final int SAPIEN_TILT_BODY_RIGHT    = 131;
	
	/**
	 * Configuration registers for ports and pins.
	 */
	private static int porta;
	/**
	 * These accumulate configuration bits like porta. PortC also carries the servo-enable bits 12
	 * and 13.
	 */
	private static int portc;
	private static int portd;
	
	static {
		// All three registers start at zero. Per _configPobProto, a clear bit means output, so
		// every pin is an output until it is configured.
		porta = 0x00;
		portc = 0x00;
		portd = 0x00;
	}
	
	/**
	 * Configure the given pin of PortA to fit the given function. The configuration 
	 * is stored in the object memory but applied on the board only when the 
	 * configuration is written with {@link PobProto#writeConfig() writeConfig()} call.
	 * 
	 * @param pin Can take a value in range [0..7]
	 * @param function Possible values are {@link PobProto.DIGITAL_INPUT DIGITAL_INPUT},
	 * {@link PobProto.DIGITAL_OUTPUT DIGITAL_OUTPUT} or {@link PobProto.AS_SERVO AS_SERVO}
	 */
	public static void configPortAAs(int pin, int function){
		// Bits are only OR-ed in, so a call never clears an earlier setting, and DIGITAL_OUTPUT
		// (0) changes nothing. AS_SERVO is 256: pin 2 as servo sets 256<<2 = 1024 (bit 10), while
		// pin 3 as input sets bit 3 (value 8).
		porta |= (function << pin);
	}
	
	/**
	 * Overwrites the whole PortA register with PORT_A_AS_ANALOGIC and drops every pin configured
	 * before. Later configPortAAs calls add their bits on top of it.
	 */
	public static void configPortAAsAnalogic(){
		porta = PORT_A_AS_ANALOGIC;
	}
	
	/**
	 * Configure the given pin of PortD to fit the given function. The configuration 
	 * is stored in the object memory but applied on the board only when the 
	 * configuration is written with {@link PobProto#writeConfig() writeConfig()} call.
	 * 
	 * @param pin Can take a value in range [0..7]
	 * @param function Possible values are {@link PobProto#DIGITAL_INPUT DIGITAL_INPUT}, {@link PobProto#DIGITAL_OUTPUT DIGITAL_OUTPUT}
	 */
	public static void configPortDAs(int pin, int function){
		// PortD follows the same accumulate-only rule as PortA. For example, pin 5 as
		// DIGITAL_INPUT adds 32.
		portd |= (function << pin);
	}
	
	/**
	 * Pins 0..3 shift the function in like the other ports. From pin 4 up, only pin 6 is told
	 * apart: it maps to bit 12 (servo) or bit 6, and every other pin maps to bit 13 or bit 7.
	 */
	public static void configPortCAs(int pin, int function){
		if(pin < 4){
			portc |= (function << pin);
		}else{
			if(function == AS_SERVO){
				if( pin == 6)
					portc |= (1 << 12);
				else
					portc |= (1 << 13);
			}else{
				// In this branch the function value is not shifted in, so any function other than
				// AS_SERVO sets the bit.
				if(pin == 6)
					portc |= (1 << 6);
				else
					portc |= (1 << 7);
			}
			
		}
	}
	
	/**
	 * Sends the accumulated registers to the board. The configPort calls have no effect on the
	 * hardware until this or writeTinyConfig runs.
	 */
	public static void writeConfig(){
		_configPobProto(porta, portc, portd);
	}
	
	/**
	 * Passes the same three registers to the tiny variant of the native setup.
	 */
	public static void writeTinyConfig(){
		_configTinyPobProto(porta, portc, portd);
	}
	
	/**
	 * Get the content of PortA.
	 * 
	 * @return An integer that contains the Boolean value (1 or 0) of each pin of the port. The low significant bit value corresponds to RA0.
	 */
	public native static int getPortA();
	
	/**
	 * Get the value of one pin of PortA.
	 * 
	 * @param pinNumber Specify the pin. It is in range [0..7]
	 * @return 1 or 0. 0 corresponds to 0V and 1 to 5V. If the pin is hardware disconnected (in high impedance), the result is not  guarantee.
	 */
	public native static int getPinPortA(int pinNumber);
	
	/**
	 * Write the given value into the PortA.
	 * 
	 * @param val The value to write.
	 */
	public native static void setPortA(int val);
	
	/**
	 * Write the value 1 (5V) into only one pin of PortA.
	 * 
	 * @param pinNumber Specify the pin where to write the value.
	 */
	public native static void setPinPortA(int pinNumber);
	
	/**
	 * Write the value 0 (0V) into only one pin of PortA.
	 *  
	 * @param pinNumber Specify the pin. It is in range [0..3].
	 */
	public native static void clearPinPortA(int pinNumber);
	
	/**
	 *  Read the value on a specific pin of pobProto if that pin is in analogic mode.
	 *  
	 * @param pin Is in [0..3] which are able to read.
	 * @return An integer pin which corresponds to the given pin.
	 */
	public native static int getPortAnalog(int pin);
	
	/**
	 * Get the content of PortD.
	 * 
	 * @return An integer that contains the Boolean value (1 or 0) of each pin of the port. The low significant bit value corresponds to RD0.
	 */
	public native static int getPortD();
	
	/**
	 * Get the value on a specific pin of PortD.
	 * 
	 * @param pinNumber Is in [0..7].
	 * @return 1 or 0.  0 corresponds to 0V and 1 to 5V. If the pin is hardware disconnected (in high impedance), the result is not guarantee.
	 */
	public native static int getPinPortD(int pinNumber);
	
	/**
	 * Write a given value into the PortD.
	 * 
	 * @param val An integer number to be written.
	 */
	public native static void setPortD(int val);
	
	/**
	 * Write the value 1 (5V) on a specific Pin of PortD.
	 * 
	 * @param pinNumber Is in range 0 to 7. 
	 */
	public native static void setPinPortD(int pinNumber);
	
	/**
	 * Write the value 0 (0V) on a specific Pin of PortD.
	 * 
	 * @param pinNumber Is in range 0 to 7. 
	 */
	public native static void clearPinPortD(int pinNumber);
	
	/**
	 * Get the content of PortC.
	 * 
	 * @return An integer that contains the Boolean value (1 or 0) of each pin of the port. The low significant bit value corresponds to RC0.
	 */
	public native static int getPortC();
	
	/**
	 * Get the value on a specific pin of PortC.
	 * 
	 * @param pinNumber The number of pin. It is in range [0..4]. The pins RC5 (pin 7) and RC6 (pin 8) are not accessible.
	 * @return 1 or 0.  0 corresponds to 0V and 1 to 5V. If the pin is hardware disconnected (in high impedance), the result is not guarantee.
	 */
	public native static int getPinPortC(int pinNumber);
	
	/**
	 * Write the values into the PortC.
	 *  
	 * @param val The value to write in PortC.
	 */
	public native static void setPortC(int val);
	
	/**
	 * Write the value 1 (5V) on a specific Pin of PortC.
	 * 
	 * @param pinNumber Is in range [0..4] excluding RC5 and RC6.
	 */
	public native static void setPinPortC(int pinNumber);
	
	/**
	 * Write the value 0 (0V) on a specific Pin of PortC.
	 * 
	 * @param pinNumber The number of pin. Must be 0, 1, 2, 3 or 4.
	 */
	public native static void clearPinPortC(int pinNumber);
	
	/**
	 * Send a value representing an angle to a servo motor hardware connected.
	 * 
	 * @param servoNumber The number of Servo.
	 * @param angleValue The angle value. Should not be greater 255.
	 */
	public native static void setServoMotor(int servoNumber, int angleValue);
	
	/**
	 * Cut the provision of all servos.
	 */
	public native static void switchOffAllServo();
	
	/**
	 * Turn on the power supply of all servo motors.
	 */
	public native static void switchOnAllServo();
	
	/**
	 * Turn off the power supply of one servo.
	 */
	public native static void switchOffOneServo(int servo);
	
	/**
	 * Supply a servo .
	 */
	public native static void switchOnOneServo(int servo);
	
	
	/**
	 * command takes one of the SAPIEN_* constants above.
	 */
	public native static void sendToSapien(int command);
	
	/**
	 * Static-only class; the private constructor prevents instances.
	 */
	private PobProto(){}
	
	
	/**
	 * Setup the pobProto.
	 * @param a 8 bit value, each bit represent a pin. Setting a bit sets its pin to input, 
	 *  clearing it set its pin to output.
	 * @param c same as a but for PortC (bits 12 and 13 are used to enable servo).
	 * @param d same as a and c but for portD.
	 */
	private native static void _configPobProto(int a, int c, int d);

	/**
	 * Takes the same packed register values as _configPobProto and is reached only through
	 * writeTinyConfig.
	 */
	private native static void _configTinyPobProto(int a, int c, int d);
}
