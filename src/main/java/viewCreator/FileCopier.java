package viewCreator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import main.Config;

/**
 * Copia a los ficheros generados los fragmentos de texto guardados como recursos.
 */
public class FileCopier {

	/**
	 * Escribe en out el recurso name, linea a linea, leido del classpath. No cierra out.
	 */
	public static void copyFragment(String name, PrintWriter out) throws IOException {
		// The name is relative to the classpath root and has no leading '/'.
		InputStream in = FileCopier.class.getClassLoader().getResourceAsStream(name);
		if (in == null)
			throw new IOException("No se encuentra el recurso: " + name);
		// Only the resource is closed here. Lines are rewritten with out's own line ending.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null)
				out.println(line);
		}
		out.flush();
	}

	public static void generateVersion(PrintWriter out) {
		out.println("// Fichero generado automaticamente. Version " + Config.VERSION);
	}
}
