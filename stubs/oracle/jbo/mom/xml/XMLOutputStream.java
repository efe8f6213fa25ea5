/*
 * Stand-in for BC4J's oracle.jbo.mom.xml.XMLOutputStream (Oracle product, not available here):
 * the stream an object's XML is written to; the IDE commits it to the object's file, or drops it.
 */
package oracle.jbo.mom.xml;

import java.io.ByteArrayOutputStream;

public class XMLOutputStream extends ByteArrayOutputStream
{
}
