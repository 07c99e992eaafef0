/*
 * Tests the parser on a grammar that uses every construct, then tests its syntax and lexical error
 * messages. falla runs the full analysis with System.out redirected and checks the exact printed
 * line with its line and column. It also checks that the error manager holds a single summary
 * error. The worked positions show that columns start at 1 and point to the start of the offending
 * token.
 */
package analisis;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.List;

import org.junit.jupiter.api.Test;

import ast.AtributoAST;
import ast.NodoAST;
import ast.Programa;

public class ParserTest {

	@Test
	public void leeTodasLasConstrucciones() {
		// The input mixes a line comment, a block comment spanning lines, and identifiers that
		// start with '$' or contain '_'. It also writes ':' and ',' without spaces.
		Parser parser = new Parser(new Yylex(new StringReader("// comentario\nCATEGORIES sentencia, expr\n"
				+ "NODES /* nodos\n*/ programa -> sentencia*;\n$suma_1:expr,sentencia -> izq:expr op:String;\nnada -> ;")), false);
		assertEquals(0, parser.parse());
		Programa programa = (Programa) parser.getAST();
		assertEquals(List.of("sentencia", "expr"), programa.categorias);
		assertEquals(3, programa.nodos.size());

		NodoAST programaNodo = programa.nodos.get(0);
		assertEquals("programa", programaNodo.nombre);
		// A node without ':' gets an empty category list, not null.
		assertEquals(List.of(), programaNodo.categorias);
		AtributoAST lista = programaNodo.atributos.get(0);
		assertNull(lista.nombre);
		assertEquals("sentencia", lista.tipo);
		assertTrue(lista.multivaluado);

		NodoAST suma = programa.nodos.get(1);
		assertEquals("$suma_1", suma.nombre);
		assertEquals(List.of("expr", "sentencia"), suma.categorias);
		assertEquals("izq", suma.atributos.get(0).nombre);
		assertEquals("String", suma.atributos.get(1).tipo);
		assertFalse(suma.atributos.get(1).multivaluado);

		assertEquals(List.of(), programa.nodos.get(2).atributos);
	}

	/** Imprime el error con su posicion y FasesAnalisis anota el error PARSING. */
	private void falla(String gramatica, String mensaje) {
		// The parser prints errors to System.out, so that stream is captured; finally restores it
		// even when an assertion inside fails.
		PrintStream original = System.out;
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		System.setOut(new PrintStream(salida, true));
		GestorErrores gestor = new GestorErrores();
		try {
			// analiza returns null when the input has errors.
			assertNull(new FasesAnalisis().analiza(new StringReader(gramatica), gestor));
		} finally {
			System.setOut(original);
		}
		assertEquals(mensaje, salida.toString().trim());
		assertEquals(1, gestor.errores().size());
		// The detailed message goes only to the output stream; the manager stores one general
		// error.
		assertTrue(gestor.errores().get(0).getMsg().startsWith("El fichero tiene errores."));
	}

	@Test
	public void erroresSintacticos() {
		falla("NODES\nsuma expr;", "ERROR. Linea 2, columna 6: se esperaba '->' y se ha encontrado 'expr'.");
		falla("CATEGORIES a,\nNODES", "ERROR. Linea 2, columna 1: se esperaba un nombre de categoria y se ha encontrado 'NODES'.");
		// At end of input the column is just past the last character: "n -> a:int" is ten
		// characters, giving column 11.
		falla("NODES\nn -> a:int", "ERROR. Linea 2, columna 11: se esperaba un atributo o ';' y se ha encontrado el final del fichero.");
		falla("n -> ;", "ERROR. Linea 1, columna 1: se esperaba NODES y se ha encontrado 'n'.");
	}

	@Test
	public void erroresLexicos() {
		falla("NODES\n  n -> # ;", "ERROR. Linea 2, columna 8: no se reconoce '#'.");
		// '-' followed by a space is not an arrow, so it is an ERROR token at column 9, after
		// "NODES n ".
		falla("NODES n - > ;", "ERROR. Linea 1, columna 9: no se reconoce '-'.");
		// The unclosed block comment is not skipped; its first two characters become an ERROR
		// token at column 14, after the thirteen characters "NODES n -> ; ".
		falla("NODES n -> ; /* sin cerrar", "ERROR. Linea 1, columna 14: no se reconoce '/*'.");
	}
}
