package com.brirerex.poblcd;

/**
 * The interface for drawing on the graphic LCD
 * <p>
 * The graphic LCD used is a 64x128 monochrome LCD. To be able to draw on it correctly, you first need to fill a
 * GraphicBuffer with the desired shapes in memory. Then, you can either draw the entire screen or the right or left half
 * of it.
 * <p>
 * The coordinate system starts (0,0) point at top left corner (the height is increased heading towards the bottom, and
 * the width is increased heading toward the right). So if the width is W and the height is H, the bottom right corner
 * will have H-1 as y value and W-1 as x value.
 * 
 * @see lcd
 */
public class GraphicBuffer {
	/**
	 * The width of the buffer = 64 bit = 8 byte
	 */
	public int width;
	/**
	 * The height of the buffer = 128 bit = 16 byte 
	 */
	public int height;
	/** 
	 * The buffer that will be used to store the image data which will be used for display. With 1 bit per pixel,
	 * this buffer must be big enough to store (width*height*0.125) bytes.
	 */
	public byte[] buffer;
	
	/**
	 * Package-private so it stays in step with the buffer size chosen in the constructor.
	 */
	boolean bitPerPixel;
	
	/**
	 * Constructs a buffer that will contain a graphic image of the given <b>width</b> and the given <b>height</b> and prepare it
	 * to be used for drawing the graphic primitives on it.
	 * 
	 * @param width The expected width. (64 in our case)
	 * @param height The expected height. (128 in our case)
	 * @param bitPerPixel If set, the buffer will contain a bit per pixel (good for memory). Otherwise it will contain
	 * a byte per pixel (pay attention, it will multiply your memory needs by eight).
	 */
	public GraphicBuffer(int width, int height, boolean bitPerPixel) {
		this.bitPerPixel = bitPerPixel;
		this.width = width;
		this.height = height;
		
		// Size check: 64x128 with one bit per pixel gives 8192*0.125 = 1024 bytes, and one byte
		// per pixel gives 8192. The cast truncates, so 10x10 packed gives 12 bytes.
		if(!bitPerPixel)
			buffer = new byte[width*height];
		else
			buffer = new byte[(int)(width*height*0.125f)];
		
		// Fields and buffer are set first, so the native side receives exactly the values this
		// object stores, plus an already allocated array.
		_initGraphicBuffer(this.width, this.height, this.bitPerPixel, buffer);
	}
	
	
	/**
	 * You can use this function to clear the buffer (e.g. turn off every pixel).
	 */
	public native void clear();
	
	
	/**
	 * Draws text at a position
	 * 
	 * @param x x position of the top left corner of the text
	 * @param y y position of the top left corner of the text
	 * @param size can be 2 (small) or 4 (big) 
	 * @param text the text to draw
	 */
	public native void draw(int x, int y, int size, String text);
	
	
	/**
	 * Returns the width of the text
	 * 
	 * @param size can be 2 (small) or 4 (big)
	 * @param text the text to measure
	 * @return the width of the text
	 */
	public native int getWidth(int size, String text);
	
	
	/**
	 * Returns the height of the text (always 6 for the small size and 12 for the big size)
	 */
	public native int getHeight(int size, String text);

	/**
	 * Draws one point on the screen on the specified coordinate
	 * @param x the x position
	 * @param y the y position
	 */
	public native void plotAPoint(int x, int y);
	
	
	/**
	 * Draws a line from (x1, y1) position and ends at (x2 ,y2) position.
	 * 
	 * @param x1 the x position of the starting point
	 * @param y1 the y position of the starting point
	 * @param x2 the x position of the end point
	 * @param y2 the y position of the end point
	 */
	public native void drawLine(int x1, int y1, int x2, int y2);



	/**
	 * Private so every buffer is created with an explicit size and pixel format.
	 */
	private GraphicBuffer() {}
	
	
	private static native void _initGraphicBuffer(int width, int height, boolean bitPerPixel, byte[] image);

}
