package model.attributeTypes;

/**
 * Atributo de tipo String.
 * <br/> Invariant:
 * <br> name.isStringType())
 * <br> isVisitable() == false
 * <br> isTraceable() == false
 */
public class StringType extends AbstractAttributeType {
	
	public StringType() {
    super("String");
	}
	
	public String castFromObject(String attName) {
		// Token values yield their text; anything else is cast, so a non-String value fails when
		// the generated code runs.
		return "\t\tthis." + attName + " = " + "(" + attName + " instanceof Token) ? ((Token)" + attName + ").getText() : (String) " + attName + ";";
	}
}
