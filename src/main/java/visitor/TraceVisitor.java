/*
 * Prints an indented text outline of an AST by overriding the DefaultVisitor methods. The static
 * Trace entry points build a TraceVisitor around a writer, start the walk at depth 0 and flush.
 * The depth travels as an Integer in param, and each child list is visited two levels deeper than
 * its owner. All output goes through the single PrintWriter field, and tabula turns a depth into a
 * prefix.
 */
package visitor;

import ast.AST;
import ast.AtributoAST;
import ast.NodoAST;
import ast.Programa;

import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;

public class TraceVisitor extends DefaultVisitor {
    /**
     * Imprime en 'stdout' la estructura de un AST
     *
     */
    public static void Trace(AST raiz) {
        // Wraps System.out and only flushes it afterwards, so standard output is not closed.
        Trace(raiz, new OutputStreamWriter(System.out));   
    }    
    /**
     * Imprime en 'writer' la estructura de un AST
     *
     */
    public static void Trace(AST raiz, Writer writer) {
        TraceVisitor tracer = new TraceVisitor(writer);
        // With a null root only the header line is written before the flush.
        if (raiz != null) raiz.accept(tracer, new Integer(0));
        tracer.writer.flush();
    }
    /**
     * Imprime en 'filename' la estructura de un AST
     *
     */
    public static void Trace(AST raiz, String filename) {
        // try-with-resources closes the file after the inner Trace has flushed the PrintWriter
        // wrapping it.
        try (FileWriter fichero = new FileWriter(filename)) {
            Trace(raiz, fichero);
        }
        catch (IOException ex) {
            System.out.println("TraceVisitor: No se ha podido crear el fichero " + filename);
            ex.printStackTrace();
        }
    }
    private PrintWriter writer;

    public TraceVisitor(Writer writer) {
        super();
        this.writer = new PrintWriter(writer);
        // The header has no trailing separator; every later entry begins with ls, so the output
        // ends without a final newline.
        this.writer.print ("Estructura del arbol [TraceVisitor] ------------------");
    }
	/**
	 * Traza un Programa
	 *
	 */
    public Object visit(Programa nodo, Object param_) {
        // Example: at level 0 the labels get one ".  " prefix, each category two, and each child
        // node is visited at level 2.
        int level = ((Integer) param_).intValue();
        this.writer.print(ls + tabula(level) 
                + "Programa:");
        this.writer.print(ls + tabula(level + 1) 
                + "categorias:");
        // A null list prints its label with nothing beneath it.
        if (nodo.categorias != null) for (String categoria_de_hijo : nodo.categorias)
			this.writer.print(ls + tabula(level + 1 + 1) + categoria_de_hijo);
        this.writer.print(ls + tabula(level + 1) 
                + "nodos:");
        if (nodo.nodos != null) for (NodoAST nodo_de_hijo : nodo.nodos)
			nodo_de_hijo.accept(this, new Integer(level + 1 + 1));
        return null;
    }
	/**
	 * Traza un NodoAST
	 *
	 */
    public Object visit(NodoAST nodo, Object param_) {
        int level = ((Integer) param_).intValue();
        this.writer.print(ls + tabula(level) 
                + "NodoAST:");
        this.writer.print(ls + tabula(level + 1) 
                + "nombre '" + nodo.nombre + "'");
        this.writer.print(ls + tabula(level + 1) 
                + "categorias:");
        if (nodo.categorias != null) for (String categoria_de_hijo : nodo.categorias)
			this.writer.print(ls + tabula(level + 1 + 1) + categoria_de_hijo);
        this.writer.print(ls + tabula(level + 1) 
                + "atributos:");
        if (nodo.atributos != null) for (AtributoAST atributo_de_hijo : nodo.atributos)
			atributo_de_hijo.accept(this, new Integer(level + 1 + 1));
        return null;
    }
	/**
	 * Traza un AtributoAST
	 *
	 */
    public Object visit(AtributoAST nodo, Object param_) {
        int level = ((Integer) param_).intValue();
        this.writer.print(ls + tabula(level) 
                + "AtributoAST:");
        this.writer.print(ls + tabula(level + 1) 
                + "nombre '" + nodo.nombre + "'");
        this.writer.print(ls + tabula(level + 1) 
                + "tipo '" + nodo.tipo + "'");
        this.writer.print(ls + tabula(level + 1) 
                + "multivaluado '" + nodo.multivaluado + "'");
        return null;
    }
    private static String tabula(int count) {
        StringBuffer cadena = new StringBuffer();
        // Each level adds the three characters ".  ", so count 2 gives ".  .  ".
        for (int i  = 0; i < count; i++) cadena.append(".  ");
        return cadena.toString();
    }
    private static String ls = System.getProperty("line.separator"); 
};
