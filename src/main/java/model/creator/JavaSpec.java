/*
 * Holds two constant, case-sensitive sets of Java names. CreateModelFromAST uses primitiveTypes to
 * decide when an attribute type becomes a PrimitiveType; reservedWords lists the keywords and
 * literal words.
 */
package model.creator;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Nombres que fija el lenguaje Java. Ambos conjuntos distinguen mayusculas.
 */
public class JavaSpec {

	/**
	 * The eight Java primitive type names; boxed names such as "Integer" are not members.
	 */
	public static final Set<String> primitiveTypes = new HashSet<String>(Arrays.asList(
			"byte", "int", "short", "long", "float", "double", "boolean", "char"));

	/**
	 * Also holds "_" and the literals true, false and null, which cannot be used as identifiers
	 * even though they are not keywords.
	 */
	public static final Set<String> reservedWords = new HashSet<String>(Arrays.asList(
			"abstract", "assert", "boolean", "break", "byte", "case", "catch", "char",
			"class", "const", "continue", "default", "do", "double", "else", "enum",
			"extends", "final", "finally", "float", "for", "goto", "if", "implements",
			"import", "instanceof", "int", "interface", "long", "native", "new", "package",
			"private", "protected", "public", "return", "short", "static", "strictfp", "super",
			"switch", "synchronized", "this", "throw", "throws", "transient", "try", "void",
			"volatile", "while", "_", "true", "false", "null"));
}
