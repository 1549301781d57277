package com.brirerex.poblcd;

/**
 * The interface to the graphic LCD.
 * <p>
 * Some basic graphic drawing functions are available through the {@link GraphicBuffer} class.
 * 
 * @see GraphicBuffer
 */

public class lcd{

	/**
	 * Pass these to the GraphicBuffer constructor so that lcd.draw covers the whole screen;
	 * drawLeft and drawRight each copy half of it.
	 */
	public static final int WIDTH=64;
	public static final int HEIGHT=128;

	/**
	 * Initializes the LCD.
	 */
	public native static void init();
	
	
	/**
	 * Copy the whole graphic buffer to display.
	 * 
	 * @param img the buffer to display
	 */
	public native static void draw(GraphicBuffer img);

	
	/**
	 * Copy the left half part of the graphic buffer to display.
	 * 
	 * @param img the buffer to display
	 */
	public native static void drawLeft(GraphicBuffer img);

	
	/**
	 * Copy the right half part of the graphic buffer to display.
	 * 
	 * @param img the buffer to display
	 */
	public native static void drawRight(GraphicBuffer img);

	/**
	 * Static-only class; the private constructor prevents instances.
	 */
	private lcd() {}
}
