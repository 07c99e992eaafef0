package model.attributeTypes;

import java.util.HashMap;
import java.util.Map;

import model.creator.JavaSpec;

import ric.debug.Debug;

/**
 * Atributo de tipo primitivo: byte, int, short, long, float, double, boolean, char.
 * <br/> Invariant:
 * <br/> isVisitable() == false
 * <br/> JavaSpec.primitiveTypes.contains(name)
 * <br/> isTraceable() == false
 */
public class PrimitiveType extends AbstractAttributeType {
	
  /** @pre JavaSpec.primitiveTypes.contains(name)	*/
	public PrimitiveType(String name) {
    super(name);
		// super runs first, so the name is already non-null when checked here.
		Debug.prec(JavaSpec.primitiveTypes.contains(name));
		
		// Both maps are filled per instance and keyed by the primitive names accepted above.
		wrappers = new HashMap<String, String>();
		wrappers.put("byte",		"Byte");
		wrappers.put("int",			"Integer");
		wrappers.put("short",		"Short");
		wrappers.put("long",		"Long");
		wrappers.put("float",		"Float");
		wrappers.put("double",	"Double");
		wrappers.put("boolean",	"Boolean");
		wrappers.put("char",		"Character");
		
		stringCasts = new HashMap<String, String>();
		// "_" marks where castFromObject inserts the token text; each template holds it once.
		stringCasts.put("byte", "Byte.parseByte(_)");
		stringCasts.put("int", "Integer.parseInt(_)");
		stringCasts.put("short", "Short.parseShort(_)");
		stringCasts.put("long", "Long.parseLong(_)");
		stringCasts.put("float", "Float.parseFloat(_)");
		stringCasts.put("double", "Double.parseDouble(_)");
		stringCasts.put("boolean", "Boolean.valueOf(_)");
		// In the generated code an empty token text makes charAt(0) throw.
		stringCasts.put("char", "_.charAt(0)");
	}
	
	/** Convierte el valor a su tipo primitivo: parseando el texto si es un Token, o
	 * casteando a la clase wrapper en otro caso. */
	@Override
	public String castFromObject(String attName) {
		String text = stringCasts.get(getAbstractDeclaration());
		text = text.replace("_", "((Token)" + attName + ").getText()");
		text = "(" + attName + " instanceof Token) ? " + text + " : ";
		// E.g. int field n gives "this.n = (n instanceof Token) ?
		// Integer.parseInt(((Token)n).getText()) : (Integer) n;".
		return "\t\tthis." + attName + " = " + text + "(" + wrappers.get(getAbstractDeclaration()) + ") " + attName + ";";
	}
	
  private Map<String, String> wrappers;
  private Map<String, String> stringCasts;
}
