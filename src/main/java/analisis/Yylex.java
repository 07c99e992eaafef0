package analisis;

import java.io.IOException;
import java.io.Reader;

/**
 * Analizador lexico de la gramatica abstracta. Salta blancos y comentarios ('//' hasta el final
 * de la linea y los de bloque).
 */
public class Yylex {

	public static final int EOF = 0;
	public static final int IDENT = 1;
	public static final int CATEGORIES = 2;
	public static final int NODES = 3;
	public static final int COMA = 4;
	public static final int DOS_PUNTOS = 5;
	public static final int FLECHA = 6;
	public static final int ASTERISCO = 7;
	public static final int PUNTO_Y_COMA = 8;
	/** Un caracter con el que no empieza ningun token, o un comentario de bloque sin cerrar. */
	public static final int ERROR = 9;

	public Yylex(Reader reader) {
		this.reader = reader;
	}

	/** Lee el siguiente token y devuelve su tipo. */
	public int yylex() throws IOException {
		// The whole input is read on the first call. All positions index into that string.
		if (entrada == null)
			entrada = leeTodo();
		skipBlancosYComentarios();
		// The position is taken after skipping, so it marks the token's first character.
		line = currentLine;
		column = currentColumn;
		inicio = pos;
		if (pos >= entrada.length())
			return EOF;
		char c = entrada.charAt(pos);
		// Identifiers follow Java's rules, so '$suma_1' is one identifier. The keywords are
		// case-sensitive.
		if (Character.isJavaIdentifierStart(c)) {
			do
				avanza();
			while (pos < entrada.length() && Character.isJavaIdentifierPart(entrada.charAt(pos)));
			if (yytext().equals("CATEGORIES"))
				return CATEGORIES;
			if (yytext().equals("NODES"))
				return NODES;
			return IDENT;
		}
		if (entrada.startsWith("->", pos) || entrada.startsWith("/*", pos)) {
			avanza();
			avanza();
			return c == '-' ? FLECHA : ERROR;
		}
		// Every other character is a one-character token. A lone '-' is an ERROR.
		avanza();
		switch (c) {
		case ',': return COMA;
		case ':': return DOS_PUNTOS;
		case '*': return ASTERISCO;
		case ';': return PUNTO_Y_COMA;
		default: return ERROR;
		}
	}

	/** Texto del ultimo token. */
	public String yytext() {
		return entrada.substring(inicio, pos);
	}

	/** Linea del ultimo token, desde 1. */
	public int line() {
		return line;
	}

	/** Columna del ultimo token, desde 1. */
	public int column() {
		return column;
	}

	private void skipBlancosYComentarios() {
		while (pos < entrada.length()) {
			int finComentario = entrada.startsWith("/*", pos) ? entrada.indexOf("*/", pos + 2) + 2 : -1;
			if (Character.isWhitespace(entrada.charAt(pos)))
				avanza();
			else if (entrada.startsWith("//", pos))
				while (pos < entrada.length() && entrada.charAt(pos) != '\n')
					avanza();
			else if (finComentario > 1)	// Un comentario sin cerrar queda como token de error
				while (pos < finComentario)
					avanza();
			else
				return;
		}
	}

	private void avanza() {
		// Only '\n' starts a new line; a '\r' counts as one more column.
		if (entrada.charAt(pos) == '\n') {
			currentLine++;
			currentColumn = 1;
		} else
			currentColumn++;
		pos++;
	}

	private String leeTodo() throws IOException {
		StringBuilder texto = new StringBuilder();
		char[] buffer = new char[4096];
		for (int n; (n = reader.read(buffer)) != -1;)
			texto.append(buffer, 0, n);
		return texto.toString();
	}

	private Reader reader;
	private String entrada;
	private int pos, inicio;
	private int currentLine = 1, currentColumn = 1;
	private int line, column;
}
