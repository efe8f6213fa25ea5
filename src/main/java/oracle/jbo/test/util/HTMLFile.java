/*
 * Writes a simple HTML page. The constructor opens the file and emits the opening tags, the write
 * methods append lines, and finish closes the tags but leaves the stream open, so close must still
 * be called. The writer flushes on each println.
 */
package oracle.jbo.test.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class HTMLFile extends PrintWriter
{
    public HTMLFile(String filename) throws IOException {
        this(filename, "", "");
    }

    public HTMLFile(String filename, String title) throws IOException {
        this(filename, title, "");
    }
    
    public HTMLFile(String filename, String title, String fontName) throws IOException {
        // An empty title leaves out the HEAD section, and an empty font name falls back to a fixed
        // default face.
        super(new FileWriter(filename), true);
        println("<HTML>");
        if (!title.equals("")) {
            println("<HEAD>");
            println("<TITLE>" + title + "</TITLE>");
            println("</HEAD>");
        }
        println("<BODY>");
        if (fontName.equals(""))
            fontName = "Lucida Console";
        println("<FONT FACE=\"" + fontName + "\">");
    }
    
    public void writeHeading(int level, String heading) {
        // Levels outside 1 to 6 produce no output.
        if (level > 0 && level < 7)
            println("<H"+level+">"+heading+"</H"+level+">"); 
    }

    public void writeLink(String href, String text) {
        // A link is preceded by a non-breaking space and, like all text lines, ends with a <BR>
        // line break.
        writeText("&nbsp;<a href=\"" + href + "\">"+text+"</a>");
    }
    
    public void writeText() {
        writeText("");
    }

    public void writeText(String line) {
        println(line + "<BR>");
    }
    
    public void drawLine()
    {
        println("<HR>");
    }
    
    public void finish() {
        println("</FONT>");        
        println("</BODY>");
        println("</HTML>");
    }    
}
