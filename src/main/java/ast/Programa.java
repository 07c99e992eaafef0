/*
 * Root of the parsed tree: declared categories, nodes, and names reserved for generated abstract
 * classes.
 */
package ast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import visitor.Visitor;

public class Programa implements AST {

	public Programa(List<String> categorias, List<NodoAST> nodos) {
		this.categorias = categorias;
		this.nodos = nodos;
	}
	
	/**
	 * Unchecked casts; the lists are kept by reference.
	 */
	public Programa(Object categorias, Object nodos) {
		this.categorias = (List<String>) categorias;
		this.nodos = (List<NodoAST>) nodos;
	}

	@Override
	public Object accept(Visitor visitor, Object obj) {
		return visitor.visit(this,obj);
	}


	public List<String> categorias;
	public List<NodoAST> nodos;
	/**
	 * Empty until the semantic pass adds "abstract" plus each lowercased category, e.g. Expr gives
	 * abstractexpr.
	 */
	public Set<String> abstractasGeneradas = new HashSet<String>();	//Nombre en minusculas de las clases abstractas a generar: abstractalfa,...
}
