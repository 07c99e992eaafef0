/*
 * Builds models from small grammars and checks how CreateModelFromAST resolves attribute types and
 * links categories. modelo first asserts that the analysis found no errors, so a failing check
 * there points to the grammar rather than to model creation. Each attribute in tipoDeCadaAtributo
 * exercises one type branch, and each expected Java type shows the capitalised class name used in
 * generated code.
 */
package model.creator;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.util.List;

import org.junit.jupiter.api.Test;

import analisis.FasesAnalisis;
import analisis.GestorErrores;
import ast.Programa;
import model.Attribute;
import model.Model;
import model.Node;
import model.attributeTypes.GrammarSymbolType;
import model.attributeTypes.ListType;
import model.attributeTypes.PrimitiveType;
import model.attributeTypes.StringType;
import model.attributeTypes.UnknownType;

public class CreateModelFromASTTest {

	/**
	 * Analysis must succeed before create is called, because create expects an already checked
	 * tree.
	 */
	private Model modelo(String gramatica) {
		GestorErrores gestor = new GestorErrores();
		Programa programa = (Programa) new FasesAnalisis().analiza(new StringReader(gramatica), gestor);
		assertFalse(gestor.hayErrores());
		return new CreateModelFromAST().create(programa);
	}

	@Test
	public void tipoDeCadaAtributo() {
		// "hoja" is declared after "n" yet still resolves, because attributes are created only
		// after all nodes exist.
		Model model = modelo("CATEGORIES expr\nNODES\n"
				+ "n -> a:int b:String c:hoja d:Expr e:Foo f:hoja* g:String* h:Foo*;\nhoja:expr -> ;\n");
		List<Attribute> atts = model.getNode("n").attributes();
		assertInstanceOf(PrimitiveType.class, atts.get(0).getAttType());
		assertInstanceOf(StringType.class, atts.get(1).getAttType());
		assertInstanceOf(GrammarSymbolType.class, atts.get(2).getAttType());
		assertEquals("Hoja", atts.get(2).getJavaType());
		// "Expr" refers to the category declared as "expr", and the Java type is the capitalised
		// class name.
		assertEquals("Expr", atts.get(3).getJavaType());
		assertInstanceOf(GrammarSymbolType.class, atts.get(3).getAttType());
		// An unknown type such as "Foo" is kept as UnknownType instead of being rejected.
		assertInstanceOf(UnknownType.class, atts.get(4).getAttType());
		for (int i = 5; i < 8; i++)
			assertInstanceOf(ListType.class, atts.get(i).getAttType());
		assertEquals("List<Hoja>", atts.get(5).getJavaType());
		// For a list attribute, getChildrenType is the element type, here StringType.
		assertInstanceOf(StringType.class, atts.get(6).getChildrenType());
		assertInstanceOf(UnknownType.class, atts.get(7).getChildrenType());
	}

	@Test
	public void categoriasEnlazadasSinLaRaiz() {
		// "Ast" is dropped, and the node's categories keep the order given in the node
		// ("sentencia" before "expr"), not the order of CATEGORIES.
		Model model = modelo("CATEGORIES expr, sentencia\nNODES\nn:Ast,sentencia,expr -> ;\nm:expr -> ;\n");
		Node n = model.getNode("n");
		assertEquals(List.of(model.getCategory("sentencia"), model.getCategory("expr")), n.categories());
		// A category lists its nodes in declaration order.
		assertEquals(List.of(n, model.getNode("m")), model.getCategory("expr").nodes());
		// Only the two declared categories exist; the root name is not added.
		assertEquals(2, model.categories().size());
	}
}
