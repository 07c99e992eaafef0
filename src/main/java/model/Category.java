package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ric.debug.Debug;

/** Categoría que agrupa nodos.
 * <br> Invariante:
 * <br> category.nodes().forall( nodes -> nodes.categories().contains(thisCategory))
 * <br> category.nodes().forall( nodes -> Model.getNode(nodes.getName()) == nodes))
 * <br> unique(category.nodes()) 
 */
public class Category extends AbstractGrammarSymbol {
  public Category(String name) {
    super(name);
  }
  
  /** @pre newNode != null */
  public void addNode(Node newNode) {
		Debug.prec(newNode);
		// Neither duplicates nor the back link from the node are checked here; validate enforces
		// both.
		nodes.add(newNode);
  }

  public List<Node> nodes() {
    return Collections.unmodifiableList(nodes);
  }
  
	/** Chequea que la categoría sea valida con respecto al invariante del modelo. */
	public void validate(Model model) {
	  Set<Node> nodesSet = new HashSet<Node>();
		for (Node node : nodes) {
		  // HashSet.add returns false on a repeat, so a node listed twice fails the check.
		  Debug.check(nodesSet.add(node));
		  Debug.check(node.categories().contains(this));
		  // Lookup is case-insensitive, so the identity test confirms this is the instance held by
		  // the model, not a same-named copy.
		  Debug.check(model.getNode(node.getAbstractName()) == node);
		}
	}
  
  private List<Node> nodes = new ArrayList<Node>();
}
