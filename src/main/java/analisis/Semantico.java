package analisis;

import ast.AtributoAST;
import ast.NodoAST;
import ast.Programa;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import main.Config;
import model.creator.JavaSpec;

import visitor.DefaultVisitor;

/**
 * Comprueba que:</br>
 * 1. Los nombres de los nodos son validos</br>
 * 2. Los nombres de las categorias son validos</br>
 * 3. Las categorias usadas en los nodos existen</br>
 * 4. Los nombres de los atributos son validos o se indica un nombre por defecto</br>
 * 5. Los tipos de los atributos son validos</br>
 */
public class Semantico extends DefaultVisitor {

	/**
	 * Reserved names are stored in lower case, so every check lowercases the candidate first.
	 */
	public Semantico(GestorErrores gestor) {
		gestorErrores = gestor;
		/*
		 * Estas son las clases auxiliares que se generan, por 
		 * lo que estos son considerados
		 * nombres reservados del lenguaje de entrada (nombres 
		 * no validos para los nodos y las categorias).
		 */
		generatedClasses.add(Config.AST_ROOT.toLowerCase());
		generatedClasses.add( "token" );
		generatedClasses.add( "abstractast" );
		generatedClasses.add( "position" );
	}


	@Override
	public Object visit(Programa program, Object obj) {
		// Se comprueba que las categorias sean nombres validos
		Set<String> nombresCategoriasDefinidos = new HashSet<String>();
		// Duplicates are found case-insensitively: "Expr" and "expr" collide.
		for (String categoria:program.categorias) {
			predicado( nombresCategoriasDefinidos.add(categoria.toLowerCase()),
						ErrorCode.NAME_REPEATED,
					   "'" + categoria + "' ya ha sido definida como categoria.");
			predicado(!generatedClasses.contains(categoria.toLowerCase()),
					ErrorCode.INVALID_NAME,
					"'" + categoria + "' no puede usarse como categoria por " +
					"coincidir con el nombre de una de las clases auxiliares " + 
					"generadas por VGen.");
			// This check is case-sensitive, unlike the reserved-name check above.
			predicado(!JavaSpec.primitiveTypes.contains(categoria), 
					    ErrorCode.INVALID_NAME,
						"'" + categoria + "' no puede usarse como categoria " +
						"por ser un tipo primitivo de Java.");
			// "Expr" records "abstractexpr"; the node checks read this set later.
			program.abstractasGeneradas.add( "abstract" + categoria.toLowerCase() );
		}
		// Se comprueba que las categorias no se llamen igual que las clases abstractas generadas
		for (String categoria:program.categorias) {
			predicado(!program.abstractasGeneradas.contains( categoria.toLowerCase() ),
					    ErrorCode.INVALID_NAME,
					    "'" + categoria + "' no puede usarse como categoria " +
					    "por coincidir con el nombre de una de las clases " + 
					    "abstractas generadas por VGen.");
		}
			
		// Se comprueban los nodos no sean nombres duplicados
		predicado(!program.nodos.isEmpty(),ErrorCode.NO_NODES,"El fichero no define ningun nodo."); 
		Set<String> nombresNodosDefinidos = new HashSet<String>();
		for (NodoAST nodo:program.nodos) {
			// The node visit casts obj to Programa, so the program must be passed here.
			nodo.accept(this, program);
			predicado( nombresNodosDefinidos.add(nodo.nombre.toLowerCase()),
					ErrorCode.NAME_REPEATED,
					"'" + nodo.nombre + "' ya ha sido definido como nodo.");			
		}
		return null;
	}

	@Override
	public Object visit(NodoAST nodo, Object obj) {
		Programa programa = (Programa) obj;

		//Se comprueba que el nombre del nodo sea válido
		predicado ( !generatedClasses.contains(nodo.nombre.toLowerCase()) ,
				    ErrorCode.INVALID_NAME,
		            "'" + nodo.nombre + "' no puede usarse como nombre de " +
		            "nodo por coincidir con el nombre de una de las clases " + 
		            "auxiliares generadas por VGen.");
		predicado ( !JavaSpec.primitiveTypes.contains(nodo.nombre),
					ErrorCode.INVALID_NAME,
					"'" + nodo.nombre + "' no puede usarse como nombre de " +
					"nodo por ser un tipo primitivo de Java.");
		predicado ( !definedCategory(programa, nodo.nombre),
					ErrorCode.INVALID_NAME,
				    "'" + nodo.nombre + "' no puede llamarse igual que una categoria.");
		predicado ( !programa.abstractasGeneradas.contains( nodo.nombre.toLowerCase() ),
				    ErrorCode.INVALID_NAME,
				    "'" + nodo.nombre + "' no puede llamarse igual que una de " + 
				    "las clases abstractas que va a generar VGen.");
		
		// Se comprueba que las categorias sean validas y no esten repetidas
		Set<String> categoriasdelNodo = new HashSet<String>();
		for (String nodeCategory:nodo.categorias) {
			predicado( categoriasdelNodo.add(nodeCategory.toLowerCase()),
						ErrorCode.NAME_REPEATED,
						"Nodo '" + nodo.nombre + "'." +
						" '" + nodeCategory + "' ya ha sido definida como categoria " +
						"del nodo.");
			// The root category needs no declaration in CATEGORIES, in any letter case.
			if (!nodeCategory.equalsIgnoreCase(Config.AST_ROOT)) { //La categoria AST esta de antemano aceptada 
				predicado(  definedCategory(programa, nodeCategory),
							ErrorCode.INVALID_CATEGORY,
							"Nodo '" + nodo.nombre + "'." +
							" La categoria '" + nodeCategory + "' no ha sido definida en la seccion CATEGORIES.");
			}
		}
		
		// Se comprueban los atributos
		Set<String> nombresAtributos = new HashSet<String>();
		for (AtributoAST atributo:nodo.atributos) {
			// This visit fills a missing attribute name, so it must run before the duplicate check
			// below.
			atributo.accept(this, nodo);
			predicado( nombresAtributos.add(atributo.nombre.toLowerCase()),
					   ErrorCode.NAME_REPEATED,
					   "Nodo '" + nodo.nombre + "'." +
					   " El atributo '" + atributo.nombre + "' ya ha sido definido en " +
					   "dicho nodo. Asigne un nombre nuevo a uno de ellos.");			
		}
		return null;
	}

	private boolean definedCategory(Programa program, String nodeCategory) {
		for (String categoryName : program.categorias)
			if (categoryName.equalsIgnoreCase(nodeCategory))
				return true;
		return false;
	}
	

	@Override
	public Object visit(AtributoAST atributo, Object obj) {
		// Se comprueba el nombre del atributo
		if (atributo.nombre==null) { //No ha indicado nombre para el atributo
			// The default name is the lowercased type: type "Int" gives "int", which is rejected
			// as a reserved word.
			atributo.nombre = atributo.tipo.toLowerCase();
			predicado ( !JavaSpec.reservedWords.contains(atributo.nombre),
						ErrorCode.INVALID_NAME,
						"Nodo '" + ((NodoAST) obj).nombre + "'." +
						" Debe indicarse un nombre para el atributo de tipo '" + atributo.tipo + "'." + 
						" No puede crearse un nombre por defecto en minusculas por coincidir" + 
						" con una palabra reservada de Java.");
		}
		else predicado ( !JavaSpec.reservedWords.contains(atributo.nombre),
				ErrorCode.INVALID_NAME,
				"Nodo '" + ((NodoAST) obj).nombre + "'." +
				" '" + atributo.nombre + "' no puede usarse " +
				"como nombre de atributo por ser una palabra reservada de Java.");
		
		// Se comprueba que no se use '*' en el caso de tipos primitivos
		predicado(
				!atributo.multivaluado || 
				!JavaSpec.primitiveTypes.contains(atributo.tipo),
				ErrorCode.PRIMITIVE_LIST,
				"Nodo '" + ((NodoAST) obj).nombre + "'." +
				" No se puede aplicar '*' al tipo '" + atributo.tipo + "': " +
				"Java no permite List<" + atributo.tipo + ">." );
				
		return null;
	}
	
	/**
	 * Comprueba que se cumpla el predicado indicado.
	 * @param predicado
	 * @param code Codigo del error asociado
	 * @param msg Mensaje del error asociado
	 */
	private void predicado(boolean predicado, ErrorCode code, String msg) {
		// Failed checks never throw; every violation is collected so one run reports them all.
		if (! predicado )
			error(code, msg);
	}

	private void error(ErrorCode code, String msg) {
		gestorErrores.add(code, "ERROR. "+msg);
	}

	private GestorErrores gestorErrores;
	private List<String> generatedClasses = new ArrayList<String>();
}
