/*
 * Builds the Model from a parsed Programa in two passes over the nodes. The first pass registers
 * every category and node and links each node to its categories in both directions, leaving out
 * the root category named by Config.AST_ROOT. The second pass adds attributes, whose types may
 * name any node, so it runs only once all nodes exist. Types are resolved in a fixed order:
 * primitive, String, node, category, then unknown. The finished model is validated before it is
 * returned.
 */
package model.creator;

import ast.AtributoAST;
import ast.NodoAST;
import ast.Programa;

import main.Config;

import model.Attribute;
import model.Category;
import model.Model;
import model.Node;
import model.attributeTypes.AttributeType;
import model.attributeTypes.GrammarSymbolType;
import model.attributeTypes.ListType;
import model.attributeTypes.PrimitiveType;
import model.attributeTypes.StringType;
import model.attributeTypes.UnknownType;

/**
 * Crea el modelo a partir del arbol ya comprobado por Semantico.
 */
public class CreateModelFromAST {

	public Model create(Programa programa) {
		Model model = new Model();
		for (String categoria : programa.categorias)
			model.addCategory(new Category(categoria));

		for (NodoAST nodoAST : programa.nodos) {
			Node node = new Node(nodoAST.nombre);
			model.addNode(node);
			// La categoria raiz (AST) no es una categoria del modelo
			for (String nombreCategoria : nodoAST.categorias)
				if (!nombreCategoria.equalsIgnoreCase(Config.AST_ROOT)) {
					Category category = model.getCategory(nombreCategoria);
					// Both sides are linked in declaration order, so node.categories() and
					// category.nodes() mirror each other.
					node.addCategory(category);
					category.addNode(node);
				}
		}

		// Los atributos se crean cuando ya existen todos los nodos, a los que pueden referirse
		for (NodoAST nodoAST : programa.nodos) {
			Node node = model.getNode(nodoAST.nombre);
			for (AtributoAST atributo : nodoAST.atributos)
				node.addAttribute(new Attribute(atributo.nombre, tipo(model, atributo)));
		}

		model.validate();
		return model;
	}

	private AttributeType tipo(Model model, AtributoAST atributo) {
		AttributeType tipo;
		// The primitive check is case-sensitive, so "int" becomes a PrimitiveType while "Int"
		// falls through the later checks. A node name is tried before a category name, and a name
		// that matches neither stays an UnknownType rather than failing.
		if (JavaSpec.primitiveTypes.contains(atributo.tipo))
			tipo = new PrimitiveType(atributo.tipo);
		else if (atributo.tipo.equals("String"))
			tipo = new StringType();
		else if (model.getNode(atributo.tipo) != null)
			tipo = new GrammarSymbolType(model.getNode(atributo.tipo));
		else if (model.getCategory(atributo.tipo) != null)
			tipo = new GrammarSymbolType(model.getCategory(atributo.tipo));
		else
			tipo = new UnknownType(atributo.tipo);
		// '*' wraps whatever base type was chosen, e.g. "hoja*" gives a ListType over the Hoja
		// node.
		return atributo.multivaluado ? new ListType(tipo) : tipo;
	}
}
