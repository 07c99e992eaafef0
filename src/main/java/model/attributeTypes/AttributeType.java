package model.attributeTypes;

/** Indica de qué forma se representa un atributo en cada uno de los archivos a generar. */
public interface AttributeType {
  /**
   * Type as written in the grammar; lists append "*" to the element declaration.
   */
  String getAbstractDeclaration();
  
	/** Tipo del atributo dentro del código java. */
  String getJavaType();
  
  /**
   * Element type for a list; for other types the type itself.
   */
  AttributeType getChildrenType();
  
  boolean isVisitable();

  boolean isTraceable();

  /** Una sentencia en java con la invocación al método. 
	 * accept del atributo dentro de los métodos visit del visitor
	 * default.
	 * @pre isVisitable()
	 */
  String acceptInvocation(String attValue, boolean nullChecks);
  
  /** Una expresión que castea desde Object o Token al tipo del atributo. Para 
   * instanciar un nodo, cuando esta guardada en un objeto Object o Token */
  String castFromObject(String attName);
}
