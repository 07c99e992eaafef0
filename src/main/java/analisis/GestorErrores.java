/*
 * Collects errors in the order they are added; analysis adds them, then callers test hayErrores or
 * read the list to report them.
 */
package analisis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GestorErrores {

	public void add(ErrorCode code, String msg) {
		errores.add(new Error(code,msg));
	}

	public void add(String msg) {
		errores.add(new Error(ErrorCode.NOT_SPECIFIED, msg));
	}

	public boolean hayErrores() {
		if (errores.size()>0) return true;
		return false;
	}

	/**
	 * @return the errores
	 */
	public List<Error> errores() { //$codepro.audit.disable returnCollection
		// Read-only view over the live list, so later adds still show through it.
		return Collections.unmodifiableList(errores);
	}

	private List<Error> errores = new ArrayList<Error>();
}
