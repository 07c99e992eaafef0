/*
 * Parses the reader, then runs the semantic visitor over the tree; a parse failure records one
 * PARSING error and returns null.
 */
package analisis;

import ast.AST;

import java.io.Reader;

public class FasesAnalisis {

	public AST analiza(Reader source, GestorErrores gestor) {
		Parser parser = new Parser(new Yylex(source),false);		
		if (parser.parse()!=0) {
			gestor.add(ErrorCode.PARSING, "El fichero tiene errores. Traducci\ufffdn anulada.");
			return null;
		}
		AST raiz = parser.getAST();
		
		Semantico semantico = new Semantico(gestor);
		raiz.accept(semantico, null);
		
		return raiz;
	}
}
