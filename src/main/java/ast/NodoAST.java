/*
 * Parsed node with its name, category names and attributes; accept lets a visitor walk them with
 * the enclosing program as argument.
 */
package ast;

import java.util.List;

import visitor.Visitor;

public class NodoAST implements AST {

	public NodoAST(String nombre, List<String> categorias, List<AtributoAST> atributos) {
		this.nombre = nombre;
		this.categorias = categorias;
		this.atributos = atributos;
	}
	
	/**
	 * Object form casts unchecked; both lists are stored as given, not copied.
	 */
	public NodoAST(Object nombre, Object categorias, Object atributos) {
		this.nombre = (String) nombre;
		this.categorias = (List<String>) categorias;
		this.atributos = (List<AtributoAST>) atributos;
	}	
	
	@Override
	public Object accept(Visitor visitor, Object obj) {
		return visitor.visit(this, obj);
	}

	public String nombre;
	public List<String> categorias;
	public List<AtributoAST> atributos;
}
