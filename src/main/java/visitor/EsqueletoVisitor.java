package visitor;

import ast.AtributoAST;
import ast.NodoAST;
import ast.Programa;

/**
 * Skeleton to copy from. Unlike DefaultVisitor it does not check for null lists, so a null nodos
 * or atributos throws NullPointerException.
 */
public class EsqueletoVisitor extends DefaultVisitor {

	/**
	 * Visita un nodo de tipo Programa
	 *
	 */
	public Object visit(Programa nodo, Object param) {
		for (NodoAST nodo_de_hijo : nodo.nodos) {
			nodo_de_hijo.accept(this, param);
		}
		return null;
	}
	/**
	 * Visita un nodo de tipo NodoAST
	 *
	 */
	public Object visit(NodoAST nodo, Object param) {
		for (AtributoAST atributo_de_hijo : nodo.atributos) {
			atributo_de_hijo.accept(this, param);
		}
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
