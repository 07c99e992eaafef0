/*
 * Command-line entry point: scans option flags and a single input file name, loads the model
 * through ModelLoader, prints the collected errors if loading fails, and otherwise generates the
 * output views. Options are written into Config while arguments are scanned, so they are set
 * before loading starts.
 */
package main;

import analisis.GestorErrores;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Reader;

import model.Model;

import viewCreator.FileCopier;
import viewCreator.ViewsCreator;

public class Main {

	public static void main(String[] args) throws Exception {
		// Wraps stdout in an autoflushing UTF-8 stream so messages print in that encoding.
		System.setOut(new PrintStream(System.out, true, "UTF8"));
		System.out.println("VGen (Visitor Generator). Edicion ANTLR4. Version " + Config.VERSION);
		System.out.println("Creado por Autor Ficticio (autor@vgen.example)");
		System.out.println("Facultad Ficticia. Centro Demo\n");
		
		String inputFile = procesaArgumentos(args);
		// comprueba que se ha indicado un fichero de entrada
		if (inputFile==null) {
			// Reached with no file name or with two; in the second case procesaArgumentos has
			// already printed the conflict, and help plus this message follow.
			printHelp();	
			System.out.println("ERROR!! No se ha indicado el nombre del fichero (ejemplo: " 
					+ "abstracta.txt)");
			return;
		}
		
		Reader reader = null;
		try {
			reader = new FileReader(inputFile);
		} catch (FileNotFoundException e) {
			System.out.println("ERROR!! No se encuentra el fichero: " + inputFile);
			return;
		}
		
		GestorErrores gestor = new GestorErrores();
		
		ModelLoader loader = new ModelLoader();
		// Returns null when parsing or semantic checks recorded any error.
		Model model = loader.load(reader, gestor);
		
		if (model == null) {
			// Prints every recorded message in the order it was added.
			for (analisis.Error error: gestor.errores()) 
				System.out.println(error.getMsg());
			return;
		}

		ViewsCreator generador = new ViewsCreator();
		generador.createViews(model);
		
		System.out.println("Codigo generado correctamente en \".\\output\"");
	}

	private static void printHelp() {
		try {
			// Help text goes to stdout; a read failure only prints the stack trace.
			FileCopier.copyFragment("files/Help.txt", new PrintWriter(System.out, true));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Procesa las opciones de consola.
	 * @param args Parametros de entrada del programa.
	 * @return Nombre del fichero de entrada. En caso de error, devuelve null y se 
	 * imprime un mensaje.
	 */
	private static String procesaArgumentos(String[] args) {
		String file = null;
		// Flags may come before or after the file name; each is lowercased before matching.
		for (String arg : args)	{
			if (arg.startsWith("-")) procesa (arg.toLowerCase());
			else { 
				// A second name aborts, e.g. "a.txt b.txt" prints both names and returns null.
				if (file != null) {
					System.out.println("Error. Se ha encontrado mas de un " +
							"nombre de fichero: '" + file + "' y '" + arg + "'");
					return null;
				}
				file = arg;
			}
		}
		return file;
	}

	/**
	 * Procesa un argumento de la consola
	 * @param arg	argumento 
	 */
	private static void procesa(String arg) {
		if (arg.equalsIgnoreCase("-object")) {
			Config.objectConstructors = false; 
		}
		else if (arg.equalsIgnoreCase("-public")) {
			// -public turns off both private fields and getters at once.
			Config.privateAttributes = false; 
			Config.getters = false;
		}
		else if (arg.equalsIgnoreCase("-null")) {
			Config.nullChecks = false;
		}
		else 
			System.out.println("WARNING: Opcion '" + arg +
				"' no reconocida. Argumento ignorado.");
	}
}
