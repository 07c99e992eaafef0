/*
 * Generates code from a grammar, compiles the generated ast and visitor sources with a test class
 * using the system Java compiler and the ANTLR runtime, then runs it in a separate class loader.
 * The test class builds a tree through the Object constructors, from Tokens and a
 * ParserRuleContext subclass, and prints it with ASTPrinter. The printed lines check the positions
 * each node takes from its children. A second test checks the text each generation option
 * produces.
 */
package viewCreator;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.tools.ToolProvider;

import org.antlr.v4.runtime.Token;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import main.Config;
import main.MainTest;

public class NodesCreatorTest {

	/**
	 * The grammar covers a list attribute, an unnamed attribute, String and int values, a node in
	 * two categories and a node without attributes.
	 */
	private static final String GRAMATICA = "CATEGORIES sentencia, expr\nNODES\n"
			+ "programa -> sentencia*;\nprint:sentencia -> expr;\n"
			+ "suma:expr -> izquierda:expr operador:String derecha:expr;\n"
			+ "literal:expr -> valor:int;\nvariable:expr -> nombre:String;\nnada:sentencia,expr -> ;\n";

	/** Construye un arbol con los constructores Object, desde Tokens y un contexto, y lo imprime. */
	private static final String PRUEBA = "import ast.*;\nimport java.util.*;\nimport org.antlr.v4.runtime.*;\n"
			+ "public class Prueba {\n"
			+ "	public static class ExprContext extends ParserRuleContext { public Expr ast; }\n"
			+ "	static Token token(int line, int column, String text) {\n"
			+ "		CommonToken token = new CommonToken(1, text);\n"
			+ "		token.setLine(line);\n"
			+ "		token.setCharPositionInLine(column);\n"
			+ "		return token;\n"
			+ "	}\n"
			+ "	public static String imprime() {\n"
			+ "		ExprContext expr = new ExprContext();\n"
			+ "		expr.ast = new Suma(new Literal(token(3, 6, \"7\")), token(3, 8, \"+\"), new Variable(token(3, 10, \"x\")));\n"
			+ "		expr.start = token(3, 5, \"(\");\n"
			+ "		Object programa = new Programa((Object) Arrays.asList(new Print(expr), new Nada()));\n"
			+ "		java.io.StringWriter out = new java.io.StringWriter();\n"
			+ "		visitor.ASTPrinter.print((AST) programa, out);\n"
			+ "		return out.toString();\n"
			+ "	}\n"
			+ "}\n";

	/**
	 * ejecuta can switch options off, so the defaults are restored with MainTest's own method.
	 */
	@AfterEach
	public void restauraOpciones() {
		new MainTest().restauraOpciones();
	}

	@Test
	public void generaCompilaEImprime(@TempDir Path dir) throws Exception {
		assertTrue(MainTest.ejecuta(MainTest.gramatica(dir, GRAMATICA)).contains("Codigo generado correctamente"));
		Files.writeString(dir.resolve("Prueba.java"), PRUEBA);
		// The ANTLR runtime's location comes from the Token class's code source and serves both as
		// the compile classpath and as a loader URL.
		String antlr = new File(Token.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();

		// "-d" puts the compiled classes in the temporary directory, next to the source files.
		List<String> argumentos = new ArrayList<String>(List.of("-d", dir.toString(), "-cp", antlr, dir.resolve("Prueba.java").toString()));
		for (String carpeta : new String[] { Config.NODES_PATH, Config.VISITORS_PATH })
			for (File fuente : new File(carpeta).listFiles((d, nombre) -> nombre.endsWith(".java")))
				argumentos.add(fuente.getPath());
		// A zero result means every source compiled; null streams send diagnostics to the standard
		// streams.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, argumentos.toArray(new String[0])));

		// The platform loader is used as parent so that ast classes come from the freshly compiled
		// output and not from the test classpath, which has its own ast package.
		try (URLClassLoader loader = new URLClassLoader(new java.net.URL[] { dir.toUri().toURL(), new File(antlr).toURI().toURL() },
				ClassLoader.getPlatformClassLoader())) {
			String impreso = (String) loader.loadClass("Prueba").getMethod("imprime").invoke(null);
			// Token columns are zero-based and are printed plus one: Variable at column 10 shows
			// as "(3:11)". Print takes the context start (3,5), shown as "3:6", and Suma and
			// Literal both show "3:7", taken from the literal token at column 6.
			assertEquals(List.of(
					"Programa:",
					".  sentencia: List<Sentencia>",
					".  .  Print:  (3:6)",
					".  .  .  expr: Expr",
					".  .  .  .  Suma:  (3:7)",
					".  .  .  .  .  izquierda: Expr",
					".  .  .  .  .  .  Literal:  (3:7)",
					".  .  .  .  .  .  .  valor: int = 7",
					".  .  .  .  .  operador: String = +",
					".  .  .  .  .  derecha: Expr",
					".  .  .  .  .  .  Variable: nombre = x  (3:11)",
					".  .  Nada"), impreso.lines().toList());
		}
	}

	@Test
	public void opcionesObjectYPublic(@TempDir Path dir) throws Exception {
		// The grammar has a node referring to itself and a node without attributes.
		String fichero = MainTest.gramatica(dir, "NODES suma -> izquierda:suma valor:int;\nnada -> ;");
		Path suma = Path.of(Config.NODES_PATH + "Suma.java");
		MainTest.ejecuta(fichero);
		String texto = Files.readString(suma);
		assertTrue(texto.contains("public Suma(Object izquierda, Object valor) {"));
		assertTrue(texto.contains("import org.antlr.v4.runtime.*;"));
		assertTrue(texto.contains("setPositions(izquierda, valor);"));
		assertTrue(texto.contains("private Suma izquierda;"));
		assertTrue(texto.contains("public Suma getIzquierda() {"));
		// The node without attributes gets no Object constructor.
		assertFalse(Files.readString(Path.of(Config.NODES_PATH + "Nada.java")).contains("Nada(Object"));

		// -object leaves only the typed constructor and drops the ANTLR import.
		MainTest.ejecuta("-object", fichero);
		texto = Files.readString(suma);
		assertFalse(texto.contains("Object izquierda"));
		assertFalse(texto.contains("org.antlr"));
		assertTrue(texto.contains("public Suma(Suma izquierda, int valor) {"));

		// -public makes the fields public and removes the getters, so the generated printer reads
		// the field directly.
		MainTest.ejecuta("-public", fichero);
		texto = Files.readString(suma);
		assertTrue(texto.contains("public Suma izquierda;"));
		assertFalse(texto.contains("return izquierda;"));
		assertTrue(Files.readString(Path.of(Config.VISITORS_PATH + "ASTPrinter.java")).contains("suma.izquierda"));
	}
}
