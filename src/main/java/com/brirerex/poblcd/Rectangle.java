package com.brirerex.poblcd;

/**
 * Data structure for rectangle form
 *
 */

public class Rectangle {
	
	/**
	 * Plain data holder; no field is validated or constrained.
	 */
	public int x;
	public int y;
	public int width;
	public int height;
	
}
