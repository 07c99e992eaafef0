/*
 * Turns source text into a Model: runs the analysis phases, then converts the Programa tree only
 * if the error manager holds no errors.
 */
package main;

import analisis.FasesAnalisis;
import analisis.GestorErrores;

import ast.AST;
import ast.Programa;

import java.io.Reader;

import model.Model;
import model.creator.CreateModelFromAST;

public class ModelLoader {

	public Model load(Reader reader, GestorErrores gestor) {
		FasesAnalisis analizador = new FasesAnalisis();
		AST raiz = analizador.analiza(reader, gestor);
		
		// Needed because analiza still returns a tree after semantic errors.
		if (gestor.hayErrores())
			return null;
		
		CreateModelFromAST generador = new CreateModelFromAST();
		return generador.create((Programa) raiz);
	}
}
