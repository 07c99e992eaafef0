/*
 * Declares one visit overload per AST node type, each taking and returning an untyped Object.
 */
package visitor;

import ast.AtributoAST;
import ast.NodoAST;
import ast.Programa;

public interface Visitor {
	public Object visit(Programa program, Object param) ;
	public Object visit(NodoAST nodoAST, Object param) ;
	public Object visit(AtributoAST atributo, Object param) ;
}
