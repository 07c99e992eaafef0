package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import model.creator.JavaSpec;

import ric.debug.Debug;

/** 
 * Representa un nodo del modelo de entidades.
 * <br/>Invariant:
 * <br/>unique(attributes.getName())
 * <br/>unique(categories.getAbstractName().toLowerCase())
 * <br/>categories.forall(category -> category.nodes().contains(this))
 * <br/>categories.forall(category -> Model.getCategory(category.getAbstractName()) == category)
 * <br/>attributes.forall(att -> !JavaSpec.reservedWords.contains(att.getName()))
 * */
public class Node extends AbstractGrammarSymbol {
  public Node(String name) {
    super(name);
    // Nombre del parámetro en el método visit; se antepone '_' si es palabra reservada
    this.visitParamName = name.substring(0, 1).toLowerCase() + name.substring(1);
    // E.g. a node "Class" gives "class", a reserved word, so the parameter becomes "_class".
    if (JavaSpec.reservedWords.contains(visitParamName))
    	this.visitParamName = '_' + visitParamName;
  }
  
  /**
   * @pre attribute != null
   */
  public void addAttribute(Attribute attribute) {
		Debug.prec(attribute);
    // No duplicate check here; validate reports repeated attribute names.
    attributes.add(attribute);
  }

  public List<Attribute> attributes() {
    return Collections.unmodifiableList(attributes);
  }
  
  /** @pre category != null */
  public void addCategory(Category category) {
		Debug.prec(category);
    // Links only one side; the caller must also add this node to the category, or validate fails.
    categories.add(category);
  }

  /** categories.forall(category -> category.nodes().contains(this)) */
  public List<Category> categories() {
    return Collections.unmodifiableList(categories);
  }
  
  /** Una expresión válida en java dentro de un método visit para referenciar
   * a un nodo hijo. */
  public String getNameInVisit() {
    return visitParamName;
  }
  
	/** Chequea que el nodo sea valido con respecto al invariante del modelo. */
	public void validate(Model model) {
	  Set<String> nombres = new HashSet<String>();
	  for (Category cat : categories) {
	    // Category names are compared ignoring case within one node.
	    Debug.check(nombres.add(cat.getAbstractName().toLowerCase()));
		  Debug.check(cat.nodes().contains(this));
		  Debug.check(model.getCategory(cat.getAbstractName()) == cat);
		}
	  // Fresh set: attribute names are checked separately from category names, and with case kept.
	  nombres = new HashSet<String>();
	  for (Attribute att : attributes) {
		  Debug.check(nombres.add(att.getName()));
		  // Also asserted by the Attribute constructor; repeated here as part of the node
		  // invariant.
		  Debug.check(!JavaSpec.reservedWords.contains(att.getName()));
		  att.validate(model);
		}
	}
  
  private List<Attribute> attributes = new ArrayList<Attribute>();
  private List<Category> categories = new ArrayList<Category>();
  private String visitParamName;
}
