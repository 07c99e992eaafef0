package viewCreator;

/**
 * Une las cadenas añadidas, en orden, con el separador indicado.
 */
public class SeparatorsString {

	public SeparatorsString(String separator) {
		this.separator = separator;
	}

	public void add(String text) {
		// The separator goes only between items. If the first item is empty, the next add puts no
		// separator before it.
		if (texto.length() > 0)
			texto.append(separator);
		texto.append(text);
	}

	@Override
	public String toString() {
		return texto.toString();
	}

	private String separator;
	private StringBuilder texto = new StringBuilder();
}
