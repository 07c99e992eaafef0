/*
 * Node interface; accept hands the node to the matching visitor method.
 */
package ast;

import visitor.Visitor;

public interface AST {

	public Object accept(Visitor visitor, Object obj);
	
}
