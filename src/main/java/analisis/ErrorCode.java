/*
 * Kinds of analysis error; NOT_SPECIFIED marks errors added without a code.
 */
package analisis;

public enum ErrorCode {
	NOT_SPECIFIED,
	PARSING,
	NO_NODES,
	NAME_REPEATED,
	INVALID_NAME,
	INVALID_CATEGORY,
	PRIMITIVE_LIST

}
