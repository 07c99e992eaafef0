/*
 * Generates the Java sources for a visitor package from a Model: an interface, a default visitor
 * that traverses the tree, a plain-text template and an AST printer, all written under
 * Config.VISITORS_PATH. Each generator walks model.nodes() in the same order and emits one method
 * per node through the shared visitSignature, so the four outputs declare matching methods.
 * visitableChildren, generateNodeAsComment and the ls separator are helpers shared by the
 * generators.
 */
package viewCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import main.Config;

import model.Attribute;
import model.Model;
import model.Node;
import model.attributeTypes.StringType;

public class VisitorsCreator {

	/**
	 * Runs the four generators in a fixed order; an IOException in any of them is printed and
	 * skips every generator after it, while the files already written stay in place.
	 */
	public void createVisitorClasses(Model model) {
		try {
			File CarpetaVisitor = new File(Config.VISITORS_PATH);
			// The directory must exist before any PrintWriter opens a file inside it; mkdir
			// creates only the last path element, and its boolean result is ignored, so an
			// existing folder is fine.
			CarpetaVisitor.mkdir();
			
			generateVisitorInterface(model);
			generateDefaultVisitor(model);
			generatePlantillaParaVisitors(model);
			generateASTPrinter(model);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void generateVisitorInterface(Model model)
			throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.VISITORS_PATH + "Visitor.java");
		FileCopier.generateVersion(out);
		out.println("package visitor;" + ls);
		out.println("import ast.*;" + ls);
		out.println("public interface Visitor {");
		// One abstract method per node, so any class implementing the generated interface must
		// handle every node kind in the model.
		for (Node node : model.nodes())
			out.println("\tpublic " + visitSignature(node) + ";");
		out.println("}");
		out.close();
	}

	private void generateDefaultVisitor(Model model) throws IOException {
		PrintWriter out = new PrintWriter(Config.VISITORS_PATH + "DefaultVisitor.java");
		FileCopier.generateVersion(out);
		FileCopier.copyFragment("files/DefaultVisitor.header.txt", out);
		for (Node node : model.nodes()) {
			out.println();
			out.println("\t" + generateNodeAsComment(node));
			out.println("\tpublic " + visitSignature(node) + " {");
			// Multivalued children go through the visitChildren call, while single children use
			// the attribute's own accept call, with null checks switched by Config.nullChecks.
			for (Attribute att : visitableChildren(node))
				if (att.isMultivalued())
					out.println("\t\tvisitChildren(" + node.getNameInVisit()
							+ "." + att.valueExpressionInNodeClass()
							+ ", param);");
				else
					out.println(att.acceptInvocation(node.getNameInVisit(),
							Config.nullChecks));
			out.println("\t\treturn null;");
			out.println("\t}");
		}
		FileCopier.copyFragment("files/DefaultVisitor.footer.txt", out);
		out.close();
	}
	
	private void generatePlantillaParaVisitors(Model model) throws IOException {
		PrintWriter out = new PrintWriter(Config.VISITORS_PATH + "_PlantillaParaVisitors.txt");
		FileCopier.generateVersion(out);
		FileCopier.copyFragment("files/PlantillaParaVisitors.header.txt", out);
		for (Node node : model.nodes()) {
			out.println();
			out.println("\t" + generateNodeAsComment(node));
			out.println("\tpublic " + visitSignature(node) + " {");
			// The commented-out super.visit hint is only emitted when the node has at least one
			// visitable child to traverse.
			if (! visitableChildren(node).isEmpty())
				out.println(ls + "\t\t// super.visit(node, param);" + ls);
			for (Attribute att : visitableChildren(node))
				out.println(att.acceptInvocation(node.getNameInVisit(), true) + ls);
			out.println("\t\treturn null;");
			out.println("\t}");
		}
		// The template takes no footer fragment; this single brace closes the class that the
		// header fragment opens.
		out.println("}");
		out.close();
	}

	private void generateASTPrinter(Model model) throws IOException {
		PrintWriter out = new PrintWriter(Config.VISITORS_PATH + "ASTPrinter.java");
		FileCopier.generateVersion(out);
		FileCopier.copyFragment("files/ASTPrinter.header.txt", out);
		for (Node node : model.nodes()) {
			out.println("\t" + generateNodeAsComment(node));
			out.println("\tpublic " + visitSignature(node) + " {");
			out.println("\t\tint indent = ((Integer)param).intValue();" + ls);
			// A node whose only attribute is a StringType is printed on one line with
			// printCompact; any other shape, including zero attributes or one non-string
			// attribute, takes the multi-line branch.
			if (node.attributes().size() != 1
					|| ! (node.attributes().get(0).getAttType() instanceof StringType) ) {
				out.println("\t\tprintName(indent, " + "\"" + node.getClassName()
						+ "\", " + node.getNameInVisit() + ", "
						+ (node.attributes().isEmpty() ? "true" : "false") + ");" + ls);
				for (Attribute att : node.attributes())
					if (att.isVisitable())
						out.println("\t\tvisit(indent + 1, \""
								+ att.getName() + "\", \""
								+ att.getJavaType() + "\", "
								+ att.valueExpressionInVisit(node
										.getNameInVisit()) + ");");
					else
						out.println("\t\tprint(indent + 1, \""
								+ att.getName() + "\", \""
								+ att.getJavaType() + "\", "
								+ att.valueExpressionInVisit(node
										.getNameInVisit()) + ");");
			}
			else {
				// Only reached when there is exactly one attribute, so index 0 is always present
				// here.
				Attribute att = node.attributes().get(0);
				out.println("\t\tprintCompact(indent, " + "\"" + node.getClassName()
						+ "\", " + node.getNameInVisit() + ", \""
						+ att.getName() + "\", " + node.getNameInVisit() + "."
						+ att.valueExpressionInNodeClass() + ");");
			}
			out.println("\t\treturn null;");
			out.println("\t}" + ls);
		}
		FileCopier.copyFragment("files/ASTPrinter.footer.txt", out);
		out.close();
	}

	/**
	 * Keeps the visitable attributes in their declared order, which fixes the order in which
	 * generated code visits the children.
	 */
	private List<Attribute> visitableChildren(Node node) {
		List<Attribute> navegables = new ArrayList<Attribute>();
		for (Attribute att : node.attributes())
			if (att.isVisitable())
				navegables.add(att);
		return navegables;
	}

	private String visitSignature(Node node) {
		return "Object visit(" + node.getClassName() + " " + node.getNameInVisit() 
				+ ", Object param)";
	}
	
	/**
	 * Produces a one-line comment listing each attribute's Java definition followed by a
	 * semicolon, using SeparatorsString built with a two-space string.
	 */
	private String generateNodeAsComment(Node node) {
		SeparatorsString atts = new SeparatorsString("  ");
		for (Attribute att : node.attributes())
			atts.add(att.getJavaDefinition() + ";");
		return "//\tclass " + node.getClassName() + " { " + atts + " }";
	}
	
	/**
	 * Platform line separator, used to put blank lines into the generated sources.
	 */
	private static final String ls = System.getProperty("line.separator");

}
