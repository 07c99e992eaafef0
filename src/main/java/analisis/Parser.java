/*
 * Recursive-descent parser that turns the lexer's token stream into a Programa holding the
 * category names and one NodoAST per node, each with its AtributoAST list. It keeps a single token
 * of lookahead in `token`, which avanza refills and every grammar method inspects before choosing
 * a branch. match either consumes the expected token and returns its text, or prints a positioned
 * message and throws ErrorSintactico. That exception unwinds the whole descent and is caught only
 * in parse, which turns it into a non-zero result.
 */
package analisis;

import ast.AST;
import ast.AtributoAST;
import ast.NodoAST;
import ast.Programa;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Analizador sintactico descendente de la gramatica abstracta:
 * <pre>
 * fichero  : [ "CATEGORIES" [ ident { "," ident } ] ] "NODES" { nodo }
 * nodo     : ident [ ":" ident { "," ident } ] "->" { atributo } ";"
 * atributo : [ ident ":" ] ident [ "*" ]
 * </pre>
 * Se detiene en el primer error, que imprime en System.out.
 */
public class Parser {

	/**
	 * parse must run before getAST, which has nothing to return until a parse has succeeded.
	 */
	public Parser(Yylex lexer, boolean debug) {
		this.lexer = lexer;
		this.debug = debug;
	}

	/** @return 0 si el fichero es correcto; distinto de 0 si tiene errores. */
	public int parse() {
		try {
			// Primes the lookahead, because fichero decides its first branch from `token` before
			// anything else has been read.
			avanza();
			raiz = fichero();
			return 0;
		} catch (ErrorSintactico e) {
			// The message was already printed by match before the throw, so only the failure
			// result is returned here.
			return 1;
		} catch (IOException e) {
			System.out.println("ERROR. No se ha podido leer el fichero: " + e.getMessage());
			return 1;
		}
	}

	/**
	 * raiz is assigned only when fichero returns without throwing, so after a failed first parse
	 * this returns null.
	 */
	public AST getAST() {
		return raiz;
	}

	private Programa fichero() throws IOException {
		List<String> categorias = new ArrayList<String>();
		if (token == Yylex.CATEGORIES) {
			avanza();
			// The name list after CATEGORIES may be empty, so "CATEGORIES NODES" parses; the whole
			// section may also be absent.
			if (token == Yylex.IDENT)
				identificadores(categorias);
		}
		match(Yylex.NODES, "NODES");
		List<NodoAST> nodos = new ArrayList<NodoAST>();
		// Zero nodes is syntactically valid; "NODES" alone parses, and an empty node list is left
		// for later checks to report.
		while (token == Yylex.IDENT)
			nodos.add(nodo());
		// Anything left after the last node, such as a stray token, fails here, and the message
		// offers both valid continuations.
		match(Yylex.EOF, "un nodo o el final del fichero");
		return new Programa(categorias, nodos);
	}

	private NodoAST nodo() throws IOException {
		String nombre = match(Yylex.IDENT, "el nombre del nodo");
		List<String> categorias = new ArrayList<String>();
		if (token == Yylex.DOS_PUNTOS) {
			avanza();
			// After ':' at least one name is required, because identificadores matches an IDENT
			// before looping on commas.
			identificadores(categorias);
		}
		match(Yylex.FLECHA, "'->'");
		List<AtributoAST> atributos = new ArrayList<AtributoAST>();
		// Zero attributes is allowed, so "nada -> ;" yields an empty list rather than null.
		while (token == Yylex.IDENT)
			atributos.add(atributo());
		match(Yylex.PUNTO_Y_COMA, "un atributo o ';'");
		return new NodoAST(nombre, categorias, atributos);
	}

	private AtributoAST atributo() throws IOException {
		String nombre = null;
		// The first identifier is read as the type and becomes the name only if ':' follows:
		// "izq:expr" gives name "izq" and type "expr", while "sentencia*" gives name null, type
		// "sentencia" and multivalued true.
		String tipo = match(Yylex.IDENT, "un atributo");
		if (token == Yylex.DOS_PUNTOS) {
			avanza();
			nombre = tipo;
			tipo = match(Yylex.IDENT, "el tipo del atributo");
		}
		boolean multivaluado = token == Yylex.ASTERISCO;
		if (multivaluado)
			avanza();
		return new AtributoAST(nombre, tipo, multivaluado);
	}

	/** ident { "," ident } */
	private void identificadores(List<String> nombres) throws IOException {
		// The same description is used for top-level and per-node category lists, so both report
		// "un nombre de categoria".
		nombres.add(match(Yylex.IDENT, "un nombre de categoria"));
		while (token == Yylex.COMA) {
			avanza();
			nombres.add(match(Yylex.IDENT, "un nombre de categoria"));
		}
	}

	/** Consume el token esperado y devuelve su texto; si es otro, informa del error. */
	private String match(int esperado, String descripcion) throws IOException {
		if (token != esperado) {
			// yytext is read before any advance, so it is still the unexpected token's text; at
			// EOF that text is empty, so a phrase is used instead.
			String encontrado = token == Yylex.EOF ? "el final del fichero" : "'" + lexer.yytext() + "'";
			if (token == Yylex.ERROR)
				System.out.println("ERROR. Linea " + lexer.line() + ", columna " + lexer.column()
						+ ": no se reconoce " + encontrado + ".");
			else
				System.out.println("ERROR. Linea " + lexer.line() + ", columna " + lexer.column()
						+ ": se esperaba " + descripcion + " y se ha encontrado " + encontrado + ".");
			throw new ErrorSintactico();
		}
		// The text is captured before avanza, because advancing replaces what yytext returns.
		String texto = lexer.yytext();
		avanza();
		return texto;
	}

	private void avanza() throws IOException {
		token = lexer.yylex();
		if (debug)
			System.out.println("Token " + token + " '" + lexer.yytext() + "' (" + lexer.line()
					+ ":" + lexer.column() + ")");
	}

	/**
	 * Unchecked, so it can cross every recursive method without being declared.
	 */
	private static class ErrorSintactico extends RuntimeException {
	}

	private Yylex lexer;
	private boolean debug;
	/**
	 * One-token lookahead holding a Yylex token constant.
	 */
	private int token;
	private AST raiz;
}
