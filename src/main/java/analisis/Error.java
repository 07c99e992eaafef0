package analisis;

/**
 * Un error encontrado en el fichero de entrada, con su codigo y su mensaje.
 */
public class Error {

	/**
	 * Neither argument is checked; a null msg is returned as given.
	 */
	public Error(ErrorCode code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}

	private ErrorCode code;
	private String msg;
}
