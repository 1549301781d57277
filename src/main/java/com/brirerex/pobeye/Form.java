package com.brirerex.pobeye;

/**
 * A rectangle form. This form is used to communicate the result of identification function of {@link RGBFrame#identify}
 *
 */
public class Form {

	/** The ID of the form */
	public int id;
	/** The X position of the left upper corner of the rectangle */
	public int x;
	/** The Y position of the left upper corner of the rectangle */
	public int y;
	/** The width of the rectangle */
	public int width;
	/** The height of the rectangle */
	public int height;

	// id :
	// 3 => All form (RGB)
	// 1 => Blue form
	// 2 => Red form
	// 4 => Green form
	// ****************************
	// 5 => All forms (gray)
}
