package com.brirerex.pobeye;

/**
 * <code>RGBFrame class</code> provides access of the small camera buffer, perform operations on it and may be identify
 * forms in the RGB image.
 * <p>
 * In order to use this class, the main program has to :<br>
 * 1) call the {@link RGBFrame#init init()} method, which set pointer to the source frame<br>
 * 2) call {@link java#init init}<br>
 * 3) the small camera must be on normal mode (not HSL). See {@link java#init java.init}<br>
 * 4) call {@link RGBFrame#grab() RGBFrame.grab} inside the loop.<br>
 * 5) process
 * <p>
 * An RGB image is formed by three principal components that are {@link RGBFrame#getRedPixel(int) RED}, {@link RGBFrame#getGreenPixel(int) GREEN} and
 * {@link RGBFrame#getBluePixel(int) BLUE}. Each component is called also channel. Each of these channels can
 * be separated from the source rgb image, but forming an gray image, and stored into the internal 256 bundles buffer. See
 * {@link RGBFrame#grabRedFrame grabRedFrame}, {@link RGBFrame#grabGreenFrame grabGreenFrame} and
 * {@link RGBFrame#grabBlueFrame grabBlueFrame}.
 * <p>
 * All the operations on pixel values are performed on the internal 256 bundles buffer. It may be the blue, the green or
 * the red or the normal RGB type. The use of <code>getPixel</code> functions of this class access this internal
 * buffer.
 * <p>
 * In addition, this class provides a RGB values threshold functionality. A point in the threshold image is in white if,
 * its RED component is in a specified range value and its GREEN component is in another specified range value and its BLUE
 * component in its own specified range value.
 * <p>
 * Serial integration algorithm is the cornerstone of the {@link gray.identify identifying} function.
 * <p>
 * <b>Notation</b>:<br>
 * RGB: A triplet [r g b]<br>
 * RED: The red component
 * GREEN: The green component
 * BLUE: The blue component<br>
 * This notation used all the time.
 * 
 * @see gray
 */
public final class RGBFrame {
	/**
	 * Static-only class; the private constructor prevents instances.
	 */
	private RGBFrame() {
	}



	/**
	 * Must run before grab or any getter, because it only points the native side at the source
	 * frame. Per the class doc, call it before java.init and keep the camera out of HSL mode. The
	 * getters here take indices 0..255, unlike HSLFrame's 0..15.
	 */
	public static void init() {
		setPointerOnRgbFrame();
	}

	/**
	 * Return the RED component gray value of a pixel of the internal buffer.
	 * 
	 * @param index
	 *        The index in range 0 to 255.
	 */
	public static native int getRedPixel(int index);

	/**
	 * Return the GREEN component gray value of a pixel of the internal buffer.
	 * 
	 * @param index
	 *        The index in range 0 to 255.
	 */
	public static native int getGreenPixel(int index);

	/**
	 * Return the BLUE component gray value of a pixel of the internal buffer.
	 * 
	 * @param index
	 *        The index in range 0 to 255.
	 */
	public static native int getBluePixel(int index);

	/**
	 * Grab the source image into internal buffer with the whole three components in RGB format. This will preparing the
	 * image for identification for forms operation (see {@link RGBFrame#identify identify}).
	 */
	public static native void grab();

	/**
	 * Grab only the red frame and stored it into the internal buffer.
	 */
	public static native void grabRedFrame();

	/**
	 * Grab only the blue frame and stored it into the internal buffer.
	 */
	public static native void grabBlueFrame();

	/**
	 * Grab only the green frame and stored it into the internal buffer.
	 */
	public static native void grabGreenFrame();

	/**
	 * Transform the grabbed frame of the source image by a another one with the following criterion :<br>
	 * If the light component of the RGB tripe of a pixel is in the range [EXQ_LIGHT_MIN, LIGHT_MAX], then the new pixel
	 * value is white (1 for binary image). Otherwise it is black (0 for binary image).
	 * 
	 */
	public static native void binary();

	/**
	 * The new frame is made gray from the grabbed image. A gray image may need gray.grab2 or a gray.gray_img
	 */
	public static native void gray();

	/**
	 * Returns the gray value of a specific part of the frame.
	 * 
	 * @param index
	 *        Is in range 0 to 255.
	 */
	public static native int getGray(int index);

	/**
	 * Identify the rectangle forms of a specified color in the image. The function returns all identified forms and their
	 * positions in the image.
	 * <p>
	 * This function is based on {@link gray#gray_img} function. So after executing this function several forms are
	 * identified and stored in an array a rectangle structures that carry out informations such as the rectangle
	 * coordinate, its width and its height.
	 * 
	 * @param str
	 *        The parameter is {RED, BLUE, GREEN, BALL_BLUE (only blue ball), BALL_RED (only red ball), BALL_GREEN (only
	 *        green ball)}
	 * @return An array of rectangle structured elements.
	 */
	public static native Form[] identify(String str);

	/**
	 * Send a byte to a register of the small camera.
	 * 
	 * @param register
	 *        The register which the system sends byte to.
	 * @param value
	 *        The value (byte) to be sent.
	 */
	public static native void sendToCamera(int register, int value);

	/**
	 * Kept private so the frame pointer is set only through init.
	 */
	private native static void setPointerOnRgbFrame();

}
