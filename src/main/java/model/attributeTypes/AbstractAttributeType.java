package model.attributeTypes;

import ric.debug.Debug;

/** Para evitar tener que implementar varios métodos vacíos.
 * <br> Invariant:
 * <br> abstractName != null
 * <br> isVisitable() == false
 * */
public abstract class AbstractAttributeType implements AttributeType {

	/** @pre abstractName != null */
	public AbstractAttributeType(String abstractName) {
		Debug.prec(abstractName);
		this.abstractName = abstractName;
	}
	
	public boolean isVisitable() {
		return false;
	}
	
	public String getJavaType() {
		// Java type equals the abstract name unless a subclass overrides it.
		return abstractName;
	}

	/**
	 * @pre isVisitable()
	 */
	public String acceptInvocation(String attValue, boolean nullChecks) {
		// Base types are never visitable, so this always throws; visitable subclasses must
		// override it.
		throw new IllegalStateException();
	}

	public AttributeType getChildrenType() {
		// A non-list type is its own children type.
		return this;
	}

	public boolean isTraceable() {
		return false;
	}

	public String getAbstractDeclaration() {
		return abstractName;
	}
	
	private String abstractName; // inmutable
}
