package com.brirerex.pobeye;

/**
 * <code>HSLFrame</code> provides access of the small camera buffer, perform HSL mode operations on it and may be identify
 * forms in the image.
 * <p>
 * The use of HSL mode permit to separate the image into three chanels : hue, saturation and light.
 * <p>
 * In order to use this class, the main program have to :<br>
 * 1) call the {@link HSLFrame#init init()} method, which set pointer to the source frame<br>
 * 2) call {@link java.init init}<br>
 * 3) call {@link HSLFrame#grab() HSLFrame.grab} inside the loop.<br>
 * 4) process
 * <p>
 * It's good to know the pobEye provides only a <b>4*4</b> buffer, not for the RGB image but for all data processing (hue,
 * saturation, light... matricess). In order to access it, this class provides three methods :
 * {@link HSLFrame#getHuePixel getHuePixel}, {@link HSLFrame#getSaturationPixel getSaturationPixel}
 * and {@link HSLFrame#getLightPixel getLightPixel} to access those matrices. All matricess are in ranges [0..255].
 * <p>
 * Identifying methods are not implemented here, they are in the class {@link RGBFrame}.
 * 
 */
public class HSLFrame {

	/**
	 * Static-only class; the private constructor prevents instances. Per the class doc, call init
	 * once, then grab on every loop pass before reading. The pixel getters take an index from 0 to
	 * 15, one per cell of the 4x4 grid, and return 0..255. RGBFrame's getters instead index
	 * 0..255.
	 */
	private HSLFrame() {
	}
	/**
	 * Initialize the HSL mode.
	 * <p>
	 * This performed the following steps :<br>
	 * 1) set memory on which the source image is<br>
	 * 2) initialize the needed informations on this source frame (dimensions, bit per pixel=32) including a pointer to
	 * this source frame<br>
	 * 3) allocate all needed memory<br>
	 * <p>
	 * Even if this method can be called many time, it is better to call it only one time at the beginning of the main
	 * program.
	 */
	public static native void init();

	/**
	 * Grab a set of rectangular windows in the source image, gather each window into one pixel and store the results in
	 * wide internal buffers in HSL mode.
	 */
	public static native void grab();

	/**
	 * Return the hue value of a specified part of the image.
	 * 
	 * @param index
	 *          The index which is in range 0 to 15. It determines the specified part of the image.
	 * @return An integer in range 0 to 255.
	 */
	public static native int getHuePixel(int index);

	/**
	 * Return the saturation value of a specified part of the image.
	 * 
	 * @param index
	 *          The index that specified the part of the image. It is in range 0 to 15.
	 */
	public static native int getSaturationPixel(int index);

	/**
	 * Return the light value of a specified part of the image.
	 * 
	 * @param index
	 *         The index that specified the part of the image. It is in range 0 to 15.
	 */
	public static native int getLightPixel(int index);
}
