/*
 * Writes one Java source file per generated type into Config.NODES_PATH. Three fixed classes are
 * copied from classpath resources, each category gets an interface and an abstract class, and each
 * node gets a class. A node class contains a typed constructor, an optional Object constructor
 * that takes parser values, optional getters, an accept method that calls visit, and its fields.
 * Config.objectConstructors, Config.getters and Config.privateAttributes decide which of these
 * parts appear. Every file starts with the version line from FileCopier.
 */
package viewCreator;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import main.Config;

import model.Attribute;
import model.Category;
import model.Model;
import model.Node;

/**
 * Writes the ast package sources for a Model into Config.NODES_PATH: the auxiliary classes AST,
 * AbstractAST and Position, an interface and an abstract class per category, and a class per node.
 */
public class NodesCreator {

	public void createNodeClasses(Model model) {
		try {
			// mkdir creates only the last directory and returns false if it already exists; that
			// result is ignored, and the parent output directory must already exist.
			File CarpetaNodos = new File(Config.NODES_PATH);
			CarpetaNodos.mkdir();

			// Each fixed class is read from the resource "files/<name>.txt" and written to
			// "<name>.java".
			copyClass("AST");
			copyClass("AbstractAST");
			copyClass("Position");
			for (Category category : model.categories())
				generateCategory(category);
			for (Node node : model.nodes())
				generateNode(node);

		} catch (IOException e) {
			// The first I/O failure prints its trace and stops the run, so later category and node
			// files are not written.
			e.printStackTrace();
		}
	}

	private void copyClass(String name) throws IOException {
		// The file name is appended directly to NODES_PATH, so that path must end with a
		// separator. Any existing file is overwritten.
		PrintWriter out = new PrintWriter(Config.NODES_PATH + name + ".java");
		FileCopier.generateVersion(out);
		FileCopier.copyFragment("files/" + name + ".txt", out);
		out.close();
	}

	/**
	 * Writes two files per category: interface X extends AST, and class AbstractX extends
	 * AbstractAST implements X.
	 */
	private void generateCategory(Category category) throws IOException {
		String name = category.getClassName();
		PrintWriter out = new PrintWriter(Config.NODES_PATH + name + ".java");
		FileCopier.generateVersion(out);
		out.println("package ast;" + ls);
		out.println("public interface " + name + " extends AST {");
		out.println("}");
		out.close();

		out = new PrintWriter(Config.NODES_PATH + "Abstract" + name + ".java");
		FileCopier.generateVersion(out);
		out.println("package ast;" + ls);
		out.println("public abstract class Abstract" + name + " extends AbstractAST implements "
				+ name + " {");
		out.println("}");
		out.close();
	}

	private void generateNode(Node node) throws IOException {
		String name = node.getClassName();
		// Only nodes with attributes get the Object constructor; with none it would have the same
		// empty signature as the typed one, and Java rejects duplicate constructors.
		boolean objectConstructor = Config.objectConstructors && !node.attributes().isEmpty();
		PrintWriter out = new PrintWriter(Config.NODES_PATH + name + ".java");
		FileCopier.generateVersion(out);
		out.println("package ast;" + ls);
		out.println("import java.util.*;");
		// The Object constructor may read Token values
		if (objectConstructor)
			out.println("import org.antlr.v4.runtime.*;");
		out.println("import visitor.*;" + ls);

		// The first category gives the superclass; the others are implemented
		SeparatorsString interfaces = new SeparatorsString(", ");
		String superclass = "AbstractAST";
		// The first category in the node's list becomes the superclass and the rest become
		// interfaces: "nada:sentencia,expr" gives "extends AbstractSentencia implements Expr". A
		// node with no category extends AbstractAST.
		for (Category category : node.categories())
			if (category == node.categories().get(0))
				superclass = "Abstract" + category.getClassName();
			else
				interfaces.add(category.getClassName());
		// The implements clause appears only when there is a second category; with one, the
		// interfaces string is empty.
		out.println("public class " + name + " extends " + superclass
				+ (node.categories().size() > 1 ? " implements " + interfaces : "") + " {" + ls);

		// All three lists come from one pass, so parameters and arguments stay in attribute order.
		SeparatorsString typedParameters = new SeparatorsString(", ");
		SeparatorsString objectParameters = new SeparatorsString(", ");
		SeparatorsString arguments = new SeparatorsString(", ");
		for (Attribute att : node.attributes()) {
			typedParameters.add(att.getJavaDefinition());
			objectParameters.add("Object " + att.getName());
			arguments.add(att.getName());
		}

		// The typed constructor is always written; for a node without attributes it has an empty
		// parameter list.
		out.println("\tpublic " + name + "(" + typedParameters + ") {");
		for (Attribute att : node.attributes())
			out.println("\t\tthis." + att.getName() + " = " + att.getName() + ";");
		out.println("\t}" + ls);

		if (objectConstructor) {
			out.println("\tpublic " + name + "(" + objectParameters + ") {");
			for (Attribute att : node.attributes())
				out.println(att.castFromObject());
			out.println("\t\tsetPositions(" + arguments + ");");
			out.println("\t}" + ls);
		}

		if (Config.getters)
			for (Attribute att : node.attributes()) {
				// valueExpressionInNodeClass provides the getter call text, such as
				// "getIzquierda()", used as the method header.
				out.println("\tpublic " + att.getJavaType() + " " + att.valueExpressionInNodeClass() + " {");
				out.println("\t\treturn " + att.getName() + ";");
				out.println("\t}" + ls);
			}

		out.println("\t@Override");
		out.println("\tpublic Object accept(Visitor visitor, Object param) {");
		out.println("\t\treturn visitor.visit(this, param);");
		out.println("\t}" + ls);

		// Fields are private unless Config.privateAttributes is off, in which case they are
		// public.
		for (Attribute att : node.attributes())
			out.println("\t" + (Config.privateAttributes ? "private " : "public ")
					+ att.getJavaDefinition() + ";");
		out.println("}");
		out.close();
	}

	/**
	 * Appended to println to leave a blank line between generated members.
	 */
	private static final String ls = System.getProperty("line.separator");
}
