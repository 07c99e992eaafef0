package model;

import main.Config;

import model.attributeTypes.AttributeType;
import model.attributeTypes.ListType;
import model.creator.JavaSpec;

import ric.debug.Debug;

/** 
 * Representa un atributo de un nodo.*/
public class Attribute {
  /**
   * @pre name != null && tipo != null
   */
  public Attribute(String name, AttributeType tipo) {
		Debug.prec(name);
		// A reserved word as the field name would make the generated declaration fail to compile.
		Debug.prec(!JavaSpec.reservedWords.contains(name));
		Debug.prec(tipo);
    this.name = name;
    this.tipo = tipo;
  }
  
  public String getName() {
   return name;
  }
  
  /** Expresión del valor de su atributo dentro de la clase del nodo
   * (puede ser por ejemplo getNombre(), si correspondiere). */
  public String valueExpressionInNodeClass() {
    // With Config.getters on, "nombre" yields "getNombre()"; otherwise the bare field name is
    // used. Both need a non-empty name for charAt(0).
    if (Config.getters)
      return "get" + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "()";
   else
     return name;
  }
  
  /** Expresión del valor de su atributo dentro de un método visit de un nodo distinto
   * al propio (puede ser por ejemplo ctx.getNombre(), si correspondiere). */
  public String valueExpressionInVisit(String parentNameInVisitor) {
    // E.g. parent "ctx" with getters on gives "ctx.getNombre()".
    return parentNameInVisitor + "." + valueExpressionInNodeClass();
  }
  
  public AttributeType getAttType() {
    return tipo;
  }
  
  /** Declaración abstracta del tipo del atributo. */
  public String getAbstractType() {
    return tipo.getAbstractDeclaration();
  }
  
  /** Tipo Java del atributo. */
  public String getJavaType() {
    return tipo.getJavaType();
  }
  
  public AttributeType getChildrenType() {
    return tipo.getChildrenType();
  }
  
  /** Un String con el tipo y nombre java del atributo, tal como se definiría dentro
   * de su clase. */
  public String getJavaDefinition() {
    // E.g. "List<Expr> hijos" for a list attribute of expr elements.
    return tipo.getJavaType() + " " + name;
  }
  
  /** Una expresión que castea desde Object o Token al tipo del atributo. La expresión 
   * se usa cuando se instancia un nodo, y el valor está guardado en un objeto Object o Token */
  public String castFromObject() {
    return tipo.castFromObject(name);
  }
  
  /** Una sentencia en java que invoca al método
	 * accept del atributo dentro de los métodos visit del visitor
	 * default.
   * @param parentArgument nombre con el cual se puede referenciar al padre de la cadena
	 * @pre isVisitable()
	 */
	public String acceptInvocation(String parentArgument, boolean nullChecks) {
	  // Only visitable types can produce an accept call; the base type implementation throws
	  // IllegalStateException.
	  Debug.prec(isVisitable());
	  return tipo.acceptInvocation(valueExpressionInVisit(parentArgument), nullChecks);
	}
  
  /** Indica si hay que instanciar el atributo al crear una instancia del nodo y setearlo al salir
   * de la regla. */
  public boolean isTraceable() {
    return tipo.isTraceable();
  }
	
	public boolean isMultivalued() {
	  // Only the outer type is tested; ListType refuses nested lists, so no deeper check is
	  // needed.
	  return tipo instanceof ListType;
	}
	
	/** Indica si en el método visit del visitor debe pasarse a otro childNode */
	public boolean isVisitable() {
	  return tipo.isVisitable();
	}
	
	/** Chequea que el atributo sea válido con respecto al invariante del modelo. */
	public void validate(Model model) {
	}
	
  private String name;
  private AttributeType tipo;
}
