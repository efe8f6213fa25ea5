/*
 * Prints a design-time object tree as text to a PrintStream, which is System.out unless replaced.
 * describe gives an indented listing of names and class names. kavaPackages and kavaPackage write
 * a block syntax in which each package holds entity definitions with their attributes and query
 * definitions with their entity usages. Every piece of text goes through write or writeln to the
 * single pstr field, indented three spaces per level, and each nested call receives its parent's
 * level plus one.
 */
package oracle.jbo.kava;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

import oracle.jbo.dt.objects.JboAssociationEnd;
import oracle.jbo.dt.objects.JboAttribute;
import oracle.jbo.dt.objects.JboBaseObject;
import oracle.jbo.dt.objects.JboEntity;
import oracle.jbo.dt.objects.JboEntityAttr;
import oracle.jbo.dt.objects.JboEntityUsage;
import oracle.jbo.dt.objects.JboPackage;
import oracle.jbo.dt.objects.JboView;
import oracle.jbo.dt.objects.JboViewAttr;

public class KavaDump 
{
  /**
   * Output target shared by every write method; the constructor sets it to System.out and
   * setPrintStream can swap it between dumps.
   */
  PrintStream pstr;
  
  private void init()
  {
    pstr = System.out;
  }
  
  public void setPrintStream(PrintStream ps)
  {
    pstr = ps;
  }
  
  public void write(String text) throws IOException
  {
    pstr.print(text);
  }
  
  public void writeln(String text) throws IOException
  {
    pstr.println(text);
  }
  
  /**
   * Writes three spaces per level, so level 2 gives six spaces; zero or a negative level writes
   * nothing.
   */
  public void indent(int level) throws IOException
  {
    for (int i = 0; i < level; i++)
      write("   ");
  }
 
  public void iwrite(int level, String text) throws IOException
  {
    indent(level);
    write(text);
  }
  
  public void iwriteln(int level, String text) throws IOException
  {
    indent(level);
    writeln(text);
  }

  /**
   * The caller passes its current block flag back in each time: the first call ends the pending
   * header line and opens "{" at the header's level, and later calls write nothing. It returns
   * true in every case, so the caller's flag becomes true.
   */
  public boolean openCurly(int level, boolean curlyOpen) throws IOException
  {
    if (!curlyOpen)
    {
      writeln("");
      iwriteln(level, "{");
    }
    return true;
  }

  /**
   * Ends the header line with ";" when no block was opened; otherwise closes the block with "}" at
   * the header's level.
   */
  public void closeCurly(int level, boolean curlyOpen) throws IOException
  {
    if (!curlyOpen)
      writeln(";");
    else
      iwriteln(level, "}");
  }
  
  /**
   * Produces a line such as "Dept (fully.qualified.ClassName)".
   */
  public void writeObjectHeader(int level, JboBaseObject jbo) throws IOException
  {
    String str = jbo.getName() + " (" + jbo.getClass().getName() + ")";
    iwriteln(level, str);
  }
  
  /**
   * The root header is written at level 0 and its children start at level 1.
   */
  public void describe(JboPackage pkg) throws IOException
  {
    writeObjectHeader(0, pkg);
    describeIndented(0, pkg );
  }

  /**
   * Recurses only into children that are packages; each recursion step adds one level, so
   * grandchildren appear two levels below this package.
   */
  public void describeIndented(int level, JboPackage pkg) throws IOException
  {
    JboBaseObject[] jbos;
    int jbosSize;

    jbos = pkg.getChildren();
    jbosSize = jbos.length;
    for (int i = 0 ; i < jbosSize ; i++)
    {
      writeObjectHeader(level + 1, jbos[i]);
      if (jbos[i] instanceof JboPackage)
        describeIndented(level + 1, (JboPackage)jbos[i]);
    }
  }  

  /**
   * Every child of pkg is cast to JboPackage, so this expects a package containing only packages;
   * a blank line follows each one.
   */
  public void kavaPackages(JboPackage pkg) throws IOException
  {
    JboBaseObject[] jbos;
    int jbosSize;

    jbos = pkg.getChildren();
    jbosSize = jbos.length;
    for (int i = 0 ; i < jbosSize ; i++)
    {
      JboBaseObject jbo;
      jbo = jbos[i];
      kavaPackage(0, (JboPackage)jbo );
      writeln("");
    }
  }  
  
  /**
   * Only entity and view children are written; any other child, including a nested package, is
   * skipped. Entities are followed by a blank line and views are not.
   */
  public void kavaPackage(int level, JboPackage pkg) throws IOException
  {
    JboBaseObject[] jbos;
    int jbosSize;

    iwriteln(level, "package " + pkg.getName());
    iwriteln(level, "{");

    jbos = pkg.getChildren();
    jbosSize = jbos.length;
    for (int i = 0 ; i < jbosSize ; i++)
    {
      JboBaseObject jbo;
      jbo = jbos[i];
      if (jbo instanceof JboEntity)
      {
        kavaEntityDef(1 + level, (JboEntity)jbo);
        writeln("");
      }
      else
      if (jbo instanceof JboView)
        kavaViewDef(1 + level, (JboView)jbo);
    }
    iwriteln(level, "}");
  }
  
  public void kavaEntityDef(int level, JboEntity ent)
    throws IOException
  {
    iwriteln(level, "entity " + ent.getName() + " table " + 
      ent.getDBObjectName() + " " + ent.getAliasName());
    iwriteln(level, "{");
    
    JboAttribute[] attrs;
    int attrsSize;
    
    attrs = ent.getAttributes();
    attrsSize = attrs.length;
    // Each entity attribute is cast to JboEntityAttr, so the entity must return only that type.
    for (int i = 0 ; i < attrsSize ; i++)
      kavaEntityAttr(1 + level, (JboEntityAttr)attrs[i]);
      
    iwriteln(level, "}");
  }

  /**
   * Writes one attribute line, e.g. a transient attribute "Total" of type Number with no column
   * and default settings traces to "attribute transient Number Total ;".
   */
  public void kavaEntityAttr(int level, JboEntityAttr attr)
    throws IOException
  {
    boolean curly;

    iwrite(level, "attribute ");
    if (!attr.isPersistent())
      write("transient ");
    write(attr.getType() + " ");
    write(attr.getName() + " ");
    // The column type and name are written only when a column name is present.
    if (attr.getColumnName() != null)
    {
      write(": ");
      write(attr.getColumnType() + " ");
      write(attr.getColumnName() + " ");
    }
    
    byte upFlags = attr.getUpdateableFlag();
    boolean queriable = attr.isQueriable();
    boolean visible = attr.isVisible();
    boolean primaryKey = attr.isPrimaryKey();
    int scale = attr.getScale();
    int precision = attr.getPrecision();

    // only non-default settings are written, inside a block opened on demand
    curly = false;
    // The compared values (2, true, true, false, -127, 0) are the ones treated as defaults; e.g.
    // only precision 10 differing gives the header line, "{", "Precision = 10;" one level deeper,
    // then "}".
    if (upFlags != 2)
    {
      curly = openCurly(level, curly);
      iwriteln(level+1, "isUpdatable = " + upFlags + ";");
    }
    if (!queriable)
    {
      curly = openCurly(level, curly);
      iwriteln(level+1, "isQueriable = " + queriable + ";");
    }
    if (!visible)
    {
      curly = openCurly(level, curly);
      iwriteln(level+1, "isVisible = " + visible + ";");
    }
    if (primaryKey)
    {
      curly = openCurly(level, curly);
      iwriteln(level+1, "isPrimaryKey = " + primaryKey + ";");
    }
    if (scale != -127)
    {
      curly = openCurly(level, curly);
      iwriteln(level+1, "Scale = " + scale + ";");
    }
    if (precision != 0)
    {
      curly = openCurly(level, curly);
      iwriteln(level+1, "Precision = " + precision + ";");
    }
    
    closeCurly(level, curly);
  }
  
  /**
   * The query block holds one entity line per usage of the view.
   */
  public void kavaViewDef(int level, JboView view)
    throws IOException
  {
    iwriteln(level, "query " + view.getName());
    iwriteln(level, "{");
    kavaViewDefEntityUsages(1 + level, view);
    iwriteln(level, "}");    
  }

  public void kavaViewDefEntityUsages(int level, JboView view)
    throws IOException
  {
    JboEntityUsage[] usages;
    usages = view.getUsages();
    int usageSize;
    
    usageSize = usages.length;
    for (int i = 0 ; i < usageSize ; i++)
    {
      JboEntityUsage usage;
      usage = usages[i];
      kavaViewDefEntityUsage ( level, usage );
    }
  }

  public void kavaViewDefEntityUsage(int level, JboEntityUsage usage)
    throws IOException
  {
    iwrite(level, "entity ");
    write(usage.getEntity().getName() + " ");
    // The usage name is added only when it differs from the entity name, and each flag only when
    // it is true.
    if (!usage.getName().equals(usage.getEntity().getName()))
      write(usage.getName() + " ");
      
    boolean isReference = usage.isReference();
    boolean isReadOnly = usage.isReadOnly();

		if (isReference)
      write("(Reference = " + isReference + ") ");
		if (isReadOnly)      
      write("(isReadOnly = " + isReadOnly + ") ");

    // Order matters: the relation part may start a new line but never ends it, and the attribute
    // part always finishes the line with writeln.
    kavaViewDefEntityUsageRelation(level, usage);
    kavaViewDefEntityUsageAttrs(level, usage);
  }

  /**
   * When an association end exists, it continues on a new line one level deeper, naming the usage
   * returned by getSrcUsage if there is one.
   */
  public void kavaViewDefEntityUsageRelation(int level, JboEntityUsage usage)
    throws IOException
  {
    JboAssociationEnd ae;
    ae = usage.getAssociationEnd();
    if (ae != null)
    {
      writeln("");
      iwrite(level+1, "associationEnd " + ae.getName() + " ");
      JboEntityUsage dstUsage;
      dstUsage = usage.getSrcUsage();
      if (dstUsage != null)
        write("to " + dstUsage.getName() + " ");
    }
  }
  
  /**
   * Ends the usage line with ";" when no view attribute maps to this usage, "* ;" when the count
   * of mapped ones equals the entity's attribute count, otherwise a name list, e.g. two of four
   * mapped gives "attributes A, B ;".
   */
  public void kavaViewDefEntityUsageAttrs(int level, JboEntityUsage usage)
    throws IOException
  {
    JboViewAttr[] attrs;
    attrs = usage.getOwningView().getAttributes();
    int attrsSize;
    
    JboAttribute[] attrs0;
    attrs0 = usage.getEntity().getAttributes();
    int attrs0Size;
    
    Vector list;
    list = new Vector();
    JboViewAttr attr;
    
    // collect the view attributes of this usage that map to entity attributes
    attrsSize = attrs.length;
    for (int i = 0 ; i < attrsSize ; i++)
    {
      attr = attrs[i];
      // Reference comparison: only attributes owned by this exact usage object count.
      if (attr.getOwningUsage() == usage)
      {
        attrs0Size = attrs0.length;
        for (int i0 = 0 ; i0 < attrs0Size ; i0++)
          if (attr.getEntityAttr().equals(attrs0[i0] ))
          {
            list.addElement ( attr );
            // Stops at the first matching entity attribute so each view attribute is added at most
            // once.
            break;
          }
      }
    }
    if (list.size() == 0)
      writeln(";");
    else
    if (list.size() == attrs0.length)
      writeln("* ;");
    else
    {
      write("attributes " + ((JboViewAttr)list.elementAt(0)).getEntityAttr().getName());
      for (int i = 1 ; i < list.size() ; i++)
        write(", " + ((JboViewAttr)list.elementAt(i)).getEntityAttr().getName());
      writeln(" ;");
    }
  }
  
  public KavaDump() 
  {
    init();
  }

}
