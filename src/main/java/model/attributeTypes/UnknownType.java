package model.attributeTypes;

/** Representa un tipo del usuario, cuando el tipo no se conoce. La clase no esta definida en
 * el modelo, simplemente es un String sin mas.
 * Invariant:
 * <br> isVisitable() == false
 */
public class UnknownType extends AbstractAttributeType {

	/** @pre name != null	*/
	public UnknownType(String name) {
    super(name);
	}

  @Override
  public String getJavaType() {
    String name = getAbstractDeclaration();
    // Capitalized like grammar symbols, e.g. "foo" becomes "Foo"; an empty name throws.
    return name.substring(0, 1).toUpperCase() + name.substring(1);
  }
  
	public String castFromObject(String attName) {
		// No Token conversion here; the stored value must already be of that type.
		return "\t\tthis." + attName + " = " + "(" + getJavaType() + ") " + attName + ";";
	}
}
