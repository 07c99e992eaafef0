/*
 * Checks the semantic rules through the full analysis pipeline, one test per kind of error. The
 * errores helper returns the messages in the order the error manager collected them. Most tests
 * compare exact messages or their order, so a change in wording or in checking order breaks them.
 */
package analisis;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Reglas de Semantico, agrupadas por el ErrorCode que producen. */
public class SemanticoTest {

	/**
	 * Runs the analysis for its side effect on the manager and ignores the returned tree.
	 */
	static List<String> errores(String gramatica) {
		GestorErrores gestor = new GestorErrores();
		new FasesAnalisis().analiza(new StringReader(gramatica), gestor);
		List<String> mensajes = new ArrayList<String>();
		for (Error error : gestor.errores())
			mensajes.add(error.getMsg());
		return mensajes;
	}

	@Test
	public void correcta() {
		// The root name "Ast" is accepted as a category in any case, "Expr*" refers to category
		// "expr", and "String*" is allowed.
		assertEquals(List.of(), errores("CATEGORIES expr\nNODES\nsuma:expr,Ast -> expr izq:expr;\nlista -> Expr* String*;\n"));
	}

	@Test
	public void noNodes() {
		// An empty NODES section parses but yields exactly this one error.
		assertEquals(List.of("ERROR. El fichero no define ningun nodo."), errores("CATEGORIES expr NODES"));
	}

	@Test
	public void nameRepeated() {
		// Names are compared ignoring case: expr/Expr among categories, EXPR in a node's list, a/A
		// among attributes and suma/Suma among nodes. The four errors appear in that order.
		List<String> errores = errores("CATEGORIES expr, Expr\nNODES\n"
				+ "suma:expr,EXPR -> a:int A:int;\nSuma -> ;\n");
		assertEquals(4, errores.size(), errores.toString());
		assertTrue(errores.get(0).contains("'Expr' ya ha sido definida como categoria"));
		assertTrue(errores.get(1).contains("'EXPR' ya ha sido definida como categoria del nodo"));
		assertTrue(errores.get(2).contains("El atributo 'A' ya ha sido definido"));
		assertTrue(errores.get(3).contains("'Suma' ya ha sido definido como nodo"));
	}

	@Test
	public void invalidName() {
		// Only the presence of each of the nine expected names is checked, through the joined
		// message list, so the order of these errors is not tested.
		List<String> errores = errores("CATEGORIES position, int, expr, stmt, abstractExpr\nNODES\n"
				+ "token -> ;\nboolean -> ;\nEXPR -> ;\nAbstractStmt -> ;\nn -> class:int Int;\n");
		assertEquals(9, errores.size(), errores.toString());
		for (String nombre : new String[] { "'position'", "'int'", "'abstractExpr'", "'token'", "'boolean'",
				"'EXPR'", "'AbstractStmt'", "'class'", "tipo 'Int'" })
			assertTrue(errores.toString().contains(nombre), nombre);
	}

	@Test
	public void invalidCategory() {
		// "ast" is accepted as the root category, so only the undefined "expr" is reported.
		assertEquals(List.of("ERROR. Nodo 'suma'. La categoria 'expr' no ha sido definida en la seccion CATEGORIES."),
				errores("NODES suma:ast,expr -> ;"));
	}

	@Test
	public void primitiveList() {
		// "int*" is rejected while the boxed "Integer*" produces no error.
		assertEquals(List.of("ERROR. Nodo 'n'. No se puede aplicar '*' al tipo 'int': Java no permite List<int>."),
				errores("NODES n -> a:int* b:Integer*;"));
	}
}
