/*
 * Global constants and option flags; Main switches the booleans off from command-line flags before
 * the model is loaded.
 */
package main;

import java.io.File;

public class Config {

	public static final String VERSION = "1.7.4";

	/**
	 * Root category; nodes may list it without declaring it.
	 */
	public static final String AST_ROOT = "AST";

	/**
	 * Relative to the working directory, e.g. ./output/ on Unix; the other paths nest under it.
	 */
	public static final String OUTPUT_DIR = "." + File.separator + "output" + 
											File.separator;
	public static final String METALANGUAGES_PATH = OUTPUT_DIR + 
											"metalenguajes" + File.separator;
	public static final String VISITORS_PATH = OUTPUT_DIR + 
											"visitor" + File.separator;
	public static final String NODES_PATH = OUTPUT_DIR + 
											"ast" + File.separator;
	

//Options	
	public static boolean objectConstructors = true;
	public static boolean privateAttributes = true;
	public static boolean getters = true;
	public static boolean nullChecks = true;
}
