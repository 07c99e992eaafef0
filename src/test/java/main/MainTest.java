/*
 * Runs Main end to end, capturing what it prints and inspecting the files it writes. ejecuta and
 * gramatica are public and static so other test classes reuse them. Command-line options change
 * static Config fields, so restauraOpciones puts the defaults back after each test, and other test
 * classes call it too.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class MainTest {

	/** Ejecuta Main con los argumentos y devuelve lo que imprime. */
	public static String ejecuta(String... args) throws Exception {
		PrintStream original = System.out;
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		// The stream is created with autoflush and UTF-8, and is decoded with the same charset, so
		// non-ASCII output compares correctly.
		System.setOut(new PrintStream(salida, true, "UTF8"));
		try {
			Main.main(args);
		} finally {
			System.setOut(original);
		}
		return salida.toString(StandardCharsets.UTF_8);
	}

	/** Escribe la gramatica en un fichero de dir, borra ./output y devuelve la ruta del fichero. */
	public static String gramatica(Path dir, String texto) throws Exception {
		// The output directory is deleted first, so checks on generated files see only this run's
		// results.
		borra(new File(Config.OUTPUT_DIR));
		return Files.writeString(dir.resolve("gramatica.txt"), texto).toString();
	}

	private static void borra(File file) {
		// listFiles returns null for a plain file or a missing path, which ends the recursion;
		// directories are emptied before their own delete.
		File[] hijos = file.listFiles();
		if (hijos != null)
			for (File hijo : hijos)
				borra(hijo);
		file.delete();
	}

	@AfterEach
	public void restauraOpciones() {
		// Flags such as -object, -public and -null switch these options off, and the static values
		// would otherwise carry into later tests.
		Config.objectConstructors = true;
		Config.privateAttributes = true;
		Config.getters = true;
		Config.nullChecks = true;
	}

	@Test
	public void argumentos() throws Exception {
		// With no arguments, Main prints the usage text, which names the -object option, and an
		// error.
		String salida = ejecuta();
		assertTrue(salida.contains("-object"), salida);
		assertTrue(salida.contains("No se ha indicado el nombre del fichero"), salida);

		// An unknown option only warns, while two file names are an error.
		salida = ejecuta("-verbose", "a.txt", "b.txt");
		assertTrue(salida.contains("WARNING: Opcion '-verbose' no reconocida"), salida);
		assertTrue(salida.contains("mas de un nombre de fichero: 'a.txt' y 'b.txt'"), salida);

		// A missing input file is reported by name.
		salida = ejecuta("noexiste.txt");
		assertTrue(salida.contains("No se encuentra el fichero: noexiste.txt"), salida);
	}

	@Test
	public void gramaticaConErroresNoGenera(@TempDir Path dir) throws Exception {
		String salida = ejecuta(gramatica(dir, "CATEGORIES expr, int\nNODES\nsuma:cosa -> a:int*;\nsuma -> ;\n"));
		// Splitting with limit -1 keeps trailing empty parts, so the part count minus one is the
		// number of "ERROR. " occurrences. The four come from the invalid category "int", the
		// undefined "cosa", "int*" and the repeated "suma", all reported in one run.
		assertEquals(4, salida.split("ERROR\\. ", -1).length - 1, salida);
		assertFalse(salida.contains("Codigo generado"), salida);
		// gramatica deleted the output directory, so its absence shows that nothing was generated.
		assertFalse(new File(Config.OUTPUT_DIR).exists());
	}

	@Test
	public void gramaticaCorrectaGeneraVisitors(@TempDir Path dir) throws Exception {
		String fichero = gramatica(dir, "CATEGORIES expr\nNODES\nsuma:expr -> izquierda:expr derecha:expr;\nliteral:expr -> valor:int;\n");
		assertTrue(ejecuta(fichero).contains("Codigo generado correctamente"));
		for (String nombre : new String[] { "Visitor.java", "DefaultVisitor.java", "_PlantillaParaVisitors.txt", "ASTPrinter.java" })
			assertTrue(new File(Config.VISITORS_PATH + nombre).exists(), nombre);
		Path defaultVisitor = Path.of(Config.VISITORS_PATH + "DefaultVisitor.java");
		// By default the generated visitor checks each child for null before visiting it.
		assertTrue(Files.readString(defaultVisitor).contains("if (suma.getIzquierda() != null)"));

		// Regenerating with -null over the same output drops the guard and visits the child
		// directly.
		ejecuta("-null", fichero);
		assertFalse(Files.readString(defaultVisitor).contains("if (suma.getIzquierda() != null)"));
		assertTrue(Files.readString(defaultVisitor).contains("\t\tsuma.getIzquierda().accept(this, param);"));
	}
}
