package model;

/**
 * Símbolo sobre la gramática, ya sea un nodo o una categoría.
 * <br> Invariant:
 * <br> getAbstractName() != null
 */
public interface GrammarSymbol {

  /** Nombre del símbolo tal como aparece en la gramática. */
  String getAbstractName();
  
  /**
   * Name for the generated Java class, derived from the abstract name.
   */
  String getClassName();
}
