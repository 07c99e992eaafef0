/*
 * Parsed attribute; nombre may be null until the semantic pass derives it from tipo.
 */
package ast;

import visitor.Visitor;

public class AtributoAST implements AST {
	public AtributoAST(String nombre, String tipo, boolean multivaluado) {
		this.nombre = nombre;
		this.tipo = tipo;
		this.multivaluado = multivaluado;
	}

	/**
	 * Object form casts each argument; a null multivaluado fails when unboxed.
	 */
	public AtributoAST(Object nombre, Object tipo, Object multivaluado) {
		this.nombre = (String) nombre;
		this.tipo = (String) tipo;
		this.multivaluado = (Boolean) multivaluado;
	}

	@Override
	public Object accept(Visitor visitor, Object obj) {
		return visitor.visit(this, obj);
	}

	public String nombre;
	public String tipo;
	public boolean multivaluado;
}
