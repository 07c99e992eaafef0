/*
 * Stand-in for the outside library ric.debug, which can't be had here: only the members that
 * the model calls, written from their callers. Build-helper adds stubs/ to the sources.
 */
package ric.debug;

public class Debug {

	/** Falla si el objeto es null. */
	public static void prec(Object object) {
		if (object == null)
			throw new IllegalStateException("Precondicion incumplida: valor null");
	}

	/** Falla si la precondicion es falsa. */
	public static void prec(boolean condition) {
		if (!condition)
			throw new IllegalStateException("Precondicion incumplida");
	}

	/** Falla si la comprobacion es falsa. */
	public static void check(boolean condition) {
		if (!condition)
			throw new IllegalStateException("Comprobacion incumplida");
	}
}
