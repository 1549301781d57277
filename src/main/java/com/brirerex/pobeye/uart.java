package com.brirerex.pobeye;

/**
 * Provides the UART interface, used by the system to communicate with peripherals (over the serial line) or PC.
 * <p>
 * UART enables full-duplex (send and receive simultaneously) transmission up to 19.2 kbaud.
 * 
 */
public class uart {

	/**
	 * Static-only class; the private constructor prevents instances. Per the class doc, transfer
	 * speed is at most 19.2 kbaud.
	 */
	private uart() {
	}
	/**
	 * Send a <b>byte</b> of data over the RX pin of the pobProto board.
	 * <p>
	 * The data <b>val</b> is parsed.<br>
	 * <ul>
	 * <li>In normal state (all normal channels), the data is sent to the RX pin of the board serially one
	 * bit per clock cycle.</li>
	 * <li>During the bootloading process (see the {@link BootloaderMode} class), only two specific bits of the
	 * received <b>val</b> are transmitted over the RX pin.<br>
	 * - <b>Bit 3</b>: is sent to turn on (on 1) or turn off (on 0) the DIP switch SW1-2.<br>
	 * - <b>Bit 1</b>: is sent to connect (when 1) o disconnect (when 0) the RX pin to the board.</li>
	 * </ul>
	 * 
	 * @param val A byte of data to be transmitted. It can be for the previously described special case a byte which
	 * contains bit's information about some resets to do.
	 */

	public native static void send(byte val);


	/** Send the content of the buffer over the TX pin. It call the send method repeatedly for
	 * each byte member of the buffer.
	 */
	public native static void send(byte[] buffer);

	/**
	 * Get a value from the TX line. This method blocks until the end of reception of the data.
	 * 
	 * @return The received data.
	 */
	public native static byte receive();



	/**
	 * Fills a caller-allocated array. Unlike receiveNoWait, it returns no byte count.
	 */
	public native static void receive(byte[] buffer);


	/**
	 * Verify if some data buffer be received over the TX pin of the board. If so, store the received buffer in
	 * <b>buffer</b> otherwise let it empty.
	 * 
	 * @param buffer the preallocated buffer that need to store data come from the TX pin.
	 * @return The size of the received data, in bytes.
	 */
	public native static int receiveNoWait(byte[] buffer);
}
