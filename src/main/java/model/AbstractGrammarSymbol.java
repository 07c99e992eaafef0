package model;

import main.Config;

import model.creator.JavaSpec;

import ric.debug.Debug;

/**
 * Símbolo sobre la gramática, ya sea un nodo o una categoría.
 */
public class AbstractGrammarSymbol implements GrammarSymbol {
	
	/**
	 * @pre name != null
   * @pre !JavaSpec.reservedWords.contains(name)
   * @pre !name.equalsIgnoreCase("AST")
	 */
		public AbstractGrammarSymbol(String name) {
			Debug.prec(name);
			Debug.prec(!JavaSpec.reservedWords.contains(name));
			// Refused in any letter case, so neither "AST" nor "ast" can name a symbol.
			Debug.prec(!name.equalsIgnoreCase(Config.AST_ROOT));
			this.name = name;
		}
	  
	  /** Nombre del símbolo tal como aparece en la gramática. */
	  public String getAbstractName() {
	  	return name;
	  }
	  
	  public String getClassName() {
	    // Only the first letter is raised, e.g. "expr" gives "Expr"; an empty name throws here.
	    return name.substring(0, 1).toUpperCase() + name.substring(1);
	  }
	  
	  protected String name;
}
