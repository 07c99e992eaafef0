/*
 * Describes an attribute that holds a list of another type, which is neither a list nor a
 * primitive. Its abstract, Java and generated-code forms all come from the element type. It passes
 * visitability and traceability on to the element type, so generated visitors loop over the
 * children only when the elements are visitable.
 */
package model.attributeTypes;

import ric.debug.Debug;

/** Invariante:
 * <br> isVisitable() == elementsType.isVisitable()
 * <br> isTraceable() == elementsType.isTraceable()
 */
public class ListType implements AttributeType {

  /** @pre tipo != null && !(tipo instanceof ListType) && !(tipo instanceof PrimitiveType) */
  public ListType(AttributeType tipo) {
		Debug.prec(tipo);
		Debug.prec(!(tipo instanceof ListType));
    Debug.prec(!(tipo instanceof PrimitiveType));
		this.elementsType = tipo;
  }
  
	public boolean isVisitable() {
		return elementsType.isVisitable();
	}
	
	/**
	 * @pre isVisitable()
	 */
	public String acceptInvocation(String attValue, boolean nullChecks) {
	  Debug.prec(isVisitable());
	  String text = "\t\t";
    if (nullChecks)
  		text += "if (" + attValue + " != null)\r\n\t\t\t";
    text += "for (" + elementsType.getJavaType() + " child" + " : " + attValue + ")\r\n\t\t\t"; 
    // With nullChecks, the loop sits inside the if, so the accept line gets one extra tab to stay
    // indented under the for.
    if (nullChecks)
    	text += "\t";
		text += "child.accept(this, param);";
		return text;
	}
  
  public AttributeType getChildrenType() {
    return elementsType;
  }

	public boolean isTraceable() {
		return elementsType.isTraceable();
	}

	@Override
	public String getAbstractDeclaration() {
		return elementsType.getAbstractDeclaration() + "*";
	}
	
	@Override
	public String getJavaType() {
		return "List<" + elementsType.getJavaType() + ">";
	}
	
	@Override
	public String castFromObject(String attName) {
		// String and grammar-symbol elements are converted through helper calls in the generated
		// code. Any other element type gets a plain cast to the List type.
		if (elementsType instanceof StringType)
			return String.format("\t\tthis.%s = getStringsFromTokens(%s);", attName, attName);
		if (elementsType instanceof GrammarSymbolType)
			return String.format("\t\tthis.%s = this.<%s>getNodesFromContexts(%s);", attName, elementsType.getJavaType(), attName);
		return String.format("\t\tthis.%s = (%s) %s;", attName, getJavaType(), attName);
	}

	private AttributeType elementsType;
}
