package java.lang;

/**
 * Java only have a single inheritance, and all objects are, directly or indirectly, inheriting from the Object class. This makes that all objects share a common interface. This interface it also contains a lot of useful functionalities.
 * @see Class
 */
public class Object{
	/**
	 * Every constructor chain ends here; the class holds no state.
	 */
	public Object() {
	}
}
