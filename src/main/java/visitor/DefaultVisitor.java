package visitor;

import ast.AtributoAST;
import ast.NodoAST;
import ast.Programa;

/**
 * Visits every child in list order and returns null. Null child lists are skipped. Subclasses
 * override only the nodes they care about.
 */
public class DefaultVisitor implements Visitor {

	/**
	 * Visita un nodo de tipo Programa
	 *
	 */
	public Object visit(Programa nodo, Object param) {
		if (nodo.nodos != null)
			for (NodoAST nodo_de_hijo : nodo.nodos)
				nodo_de_hijo.accept(this, param);
		return null;
	}
	/**
	 * Visita un nodo de tipo NodoAST
	 *
	 */
	public Object visit(NodoAST nodo, Object param) {
		if (nodo.atributos != null)
			for (AtributoAST atributo_de_hijo : nodo.atributos)
				atributo_de_hijo.accept(this, param);
		return null;
	}
	/**
	 * Visita un nodo de tipo AtributoAST
	 *
	 */
	public Object visit(AtributoAST nodo, Object param) {
		return null;
	}

};
