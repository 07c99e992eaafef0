package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ric.debug.Debug;

/** Modelo de entidades de la gramática.
 * <br/> Invariant:
 * <br/>!nodes().isEmpty()
 * <br/>unique(categorias.name().toLowerCase() + ("abstract" + categorias.name().toLowerCase()) + nodes.name().toLowerCase())
 * <br/>categorias y nodos válidos con respecto a este modelo
 */
public class Model {
  /** @pre category != null */
  public void addCategory(Category category) {
    Debug.prec(category);
    // No uniqueness check on add; validate reports clashes later.
    categories.add(category);
  }
  
  /** @pre node != null */
  public void addNode(Node node) {
    Debug.prec(node);
    nodes.add(node);
  }
  
  /** @pre name != null */
  public Category getCategory(String name) {
    Debug.prec(name);
    // Case-insensitive and the first match wins, so names differing only in case must be caught by
    // validate.
    for (Category cat : categories)
      if (cat.getAbstractName().equalsIgnoreCase(name))
        return cat;
    return null;
  }
  
  /** @pre name != null */
  public Node getNode(String name) {
    Debug.prec(name);
    for (Node node : nodes)
      if (node.getAbstractName().equalsIgnoreCase(name))
        return node;
    return null;
  }
  
  /** Retorna una List no modificable con las categorías. */
  public List<Category> categories() {
    return Collections.unmodifiableList(categories);
  }
  
  /** Retorna una List no modificable con los nodos. */
  public List<Node> nodes() {
    return Collections.unmodifiableList(nodes);
  }
  
  /** Chequea si es consistente con el invariante. */
  public void validate() {
    Set<String> nombres = new HashSet<String>();
    for (Category cat : categories) {
      // Categories are registered first, so a node sharing a category name fails in the node loop
      // below.
      Debug.check(nombres.add(cat.getAbstractName().toLowerCase()));
      // Also reserves "abstract" plus the category name, so no other symbol may take that name in
      // any case.
      Debug.check(nombres.add("abstract" + cat.getAbstractName().toLowerCase()));
      cat.validate(this);
    }
    // The model must hold at least one node.
    Debug.check(!nodes.isEmpty());
    for (Node node : nodes) {
      Debug.check(nombres.add(node.getAbstractName().toLowerCase()));
      node.validate(this);
    }
  }
  
  private List<Category> categories = new ArrayList<Category>();
  private List<Node> nodes = new ArrayList<Node>();
}
