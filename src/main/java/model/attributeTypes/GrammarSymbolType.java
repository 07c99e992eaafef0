/*
 * Describes an attribute that holds a grammar node or category. Its Java type is the symbol's
 * class name, and it emits visitor code that calls accept on the value and constructor code that
 * casts the result of getAST.
 */
package model.attributeTypes;

import model.GrammarSymbol;

import ric.debug.Debug;

/** Invariante:
 * <br> isVisitable()
 */
public class GrammarSymbolType extends AbstractAttributeType {

    public GrammarSymbolType(GrammarSymbol node) {
        super(node.getAbstractName());
        this.symbol = node;
    }
    
	@Override
	public String getJavaType() {
    return symbol.getClassName();
	}
	
	@Override
	public boolean isVisitable() {
		return true;
	}
	
	@Override
	public String acceptInvocation(String attValue, boolean nullChecks) {
		Debug.prec(attValue);
		String text = "\t\t";
		// With nullChecks, the accept call goes under an if guard on the next line, one tab
		// deeper.
		if (nullChecks)
			text += "if (" + attValue + " != null)\r\n\t\t\t";
		text += attValue + ".accept(this, param);";
		return text;
	}

	@Override
	public String castFromObject(String attName) {
		return "\t\tthis." + attName + " = (" + getJavaType() + ") getAST(" + attName + ");";
	}

	public boolean isTraceable() {
		return true;
	}
	
	private GrammarSymbol symbol;
}
