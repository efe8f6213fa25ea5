/*
 * Builds a small project through the design-time object model, saves it as Java sources and a
 * project file, and then runs KavaLoader on that file in a child JVM. The project holds two
 * entities, an association, a view with two entity usages, an application module and one added
 * method. The loader's commands arrive on standard input. The test then matches the printed object
 * tree and the textual description of entities and queries. buildProject must finish saving before
 * run() starts, because the loader is given only the saved file's path.
 */
package oracle.jbo.kava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import oracle.jbo.dt.kava.BckIde;
import oracle.jbo.dt.objects.JboAppModule;
import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboAssociation;
import oracle.jbo.dt.objects.JboAssociationEnd;
import oracle.jbo.dt.objects.JboAttribute;
import oracle.jbo.dt.objects.JboEntity;
import oracle.jbo.dt.objects.JboEntityAttr;
import oracle.jbo.dt.objects.JboEntityUsage;
import oracle.jbo.dt.objects.JboNamedObject;
import oracle.jbo.dt.objects.JboPackage;
import oracle.jbo.dt.objects.JboView;
import oracle.jbo.dt.objects.JboViewAttr;
import oracle.jbo.dt.objects.JboViewReference;
import oracle.jbo.test.util.Run;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A project built through the design-time model (as the compiler builds it), saved, and read
 * back by KavaLoader from its command line.
 */
public class KavaLoaderTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Names obj, attaches it under owner and then applies props as key/value pairs, so props must
   * have an even length.
   */
  private static JboNamedObject add(JboNamedObject owner, JboNamedObject obj, String name, String... props)
  {
    obj.setName(name);
    owner.addChild(obj);
    for (int i = 0; i < props.length; i += 2)
      obj.setProperty(props[i], props[i + 1]);
    return obj;
  }

  private File buildProject() throws Exception
  {
    String dir = tmp.getRoot().getPath();
    // The BckIde instance is discarded, so only the work of its constructor matters here.
    new BckIde();
    KavaProject kp = KavaProject.createKavaProject("", dir + "/testout", dir + "/testout", dir + "/classes", null);
    kp.setAppName("Dept01");
    kp.setPackageName("dept01.model");
    kp.projInit(true, true);
    JboApplication app = kp.getApplication();
    JboPackage pkg = app.getDefaultBusinessPackage();

    JboEntity dept = (JboEntity)add(pkg, new JboEntity(), "Dept", "DBObjectName", "DEPT", "AliasName", "Dept", "isGenJava", "true");
    add(dept, new JboEntityAttr(), "Deptno", "Type", "Number", "ColumnName", "DEPTNO", "ColumnType", "NUMBER", "isPrimaryKey", "true", "Scale", "0");
    add(dept, new JboEntityAttr(), "Loc", "Type", "String", "ColumnName", "LOC", "ColumnType", "VARCHAR2", "isUpdatable", "0");
    // Because isPersistent is false, Calc is printed as a transient attribute with no column; the
    // extra properties on Deptno and Loc show up as body lines in the description.
    add(dept, new JboEntityAttr(), "Calc", "Type", "String", "isPersistent", "false");
    JboEntity emp = (JboEntity)add(pkg, new JboEntity(), "Emp", "DBObjectName", "EMP", "AliasName", "Emp");
    add(emp, new JboEntityAttr(), "Empno", "Type", "Number", "ColumnName", "EMPNO", "ColumnType", "NUMBER");
    JboAssociation assoc = (JboAssociation)add(pkg, new JboAssociation(), "DeptEmp");
    JboAssociationEnd end = (JboAssociationEnd)add(assoc, new JboAssociationEnd(), "Dept");

    JboView view = (JboView)add(pkg, new JboView(), "EmpView", "where", "EMPNO > 10");
    JboEntityUsage eu = (JboEntityUsage)add(view, new JboEntityUsage(), "Emp");
    eu.setReference("Entity", emp);
    // This usage joins Dept to Emp through SrcUsage and AssociationEnd, which the description
    // prints as "associationEnd Dept to Emp".
    JboEntityUsage du = (JboEntityUsage)add(view, new JboEntityUsage(), "TheDept", "Reference", "true");
    du.setReference("Entity", dept);
    du.setReference("AssociationEnd", end);
    du.setReference("SrcUsage", eu);
    // Creates one view attribute per Emp attribute (only Empno here), each bound to the Emp usage
    // and to its entity attribute.
    JboAttribute[] attrs = emp.getAttributes();
    for (int i = 0; i < attrs.length; i++)
    {
      JboViewAttr va = (JboViewAttr)add(view, new JboViewAttr(), attrs[i].getName());
      va.setReference("EntityUsage", eu);
      va.setReference("EntityAttr", attrs[i]);
    }
    JboAppModule am = (JboAppModule)add(pkg, new JboAppModule(), "DeptModule");
    add(am, new JboViewReference(), "EmpView1").setReference("ViewObject", view);

    // Describes a public String label(int n) with an empty throws list and adds it to Dept's Java
    // class; the test later checks the signature and body in DeptImpl.java.
    KavaMethod m = new KavaMethod();
    m.setMethodName("label");
    m.setReturnType(new KavaParamType("String", 0));
    ArrayList mods = new ArrayList();
    mods.add("public");
    m.setModifierList(mods);
    m.setThrowList(new ArrayList());
    m.addParameter(new KavaParameter("int", 0, "n"));
    m.setBodyString("{ return \"Dept \" + n; }");
    KavaUtil.addMethod(kp, dept, m, dept.getJavaClass());

    // The returned path is testout, followed by the package dept01.model as directories, followed
    // by the application name with .jpr.
    app.saveToJavaFile(true, true);
    kp.saveProject();
    return new File(dir, "testout/dept01/model/Dept01.jpr");
  }

  private String run(String input, int status, String... args) throws Exception
  {
    // input becomes the child's standard input; the exit status is asserted here, with the output
    // shown as the failure message.
    Run r = Run.java(tmp.getRoot(), "", input, List.of(KavaLoader.class.getName()), args);
    assertEquals(r.out, status, r.exit);
    return r.out;
  }

  @Test
  public void describesAndKavasSavedProject() throws Exception
  {
    File jpr = buildProject();
    String java = Run.read(jpr.getParentFile(), "DeptImpl.java");
    assertTrue(java, java.contains("package dept01.model;") && java.contains("extends oracle.jbo.server.EntityImpl")
               && java.contains("public String label(int n)") && java.contains("return \"Dept \" + n;"));

    // DESCRIBE, KAVA, an unknown word and then EXIT; the DESCRIBE after EXIT must not run.
    String out = run("DESCRIBE\nKAVA\nfrobnicate\nEXIT\nDESCRIBE\n", 0, jpr.getPath());
    // The loader writes the platform line separator, so the expected text is built with it rather
    // than with \n.
    String nl = System.lineSeparator();
    assertTrue(out, out.contains("Dept01 (oracle.jbo.dt.objects.JboApplication)" + nl
      + "   model (oracle.jbo.dt.objects.JboPackage)" + nl
      + "      Dept (oracle.jbo.dt.objects.JboEntity)" + nl
      + "      Emp (oracle.jbo.dt.objects.JboEntity)" + nl
      + "      DeptEmp (oracle.jbo.dt.objects.JboAssociation)" + nl
      + "      EmpView (oracle.jbo.dt.objects.JboView)" + nl
      + "      DeptModule (oracle.jbo.dt.objects.JboAppModule)" + nl));
    // Quotes are removed first, so the line matches whether or not the value is quoted.
    assertTrue(out, out.replace("\"", "").contains("   package = dept01.model"));
    assertTrue(out, out.contains("package model" + nl + "{" + nl
      + "   entity Dept table DEPT Dept" + nl + "   {" + nl
      + "      attribute Number Deptno : NUMBER DEPTNO " + nl + "      {" + nl
      + "         isPrimaryKey = true;" + nl + "         Scale = 0;" + nl + "      }" + nl
      + "      attribute String Loc : VARCHAR2 LOC " + nl + "      {" + nl
      + "         isUpdatable = 0;" + nl + "      }" + nl
      + "      attribute transient String Calc ;" + nl + "   }" + nl));
    assertTrue(out, out.contains("   query EmpView" + nl + "   {" + nl
      + "      entity Emp * ;" + nl
      + "      entity Dept TheDept (Reference = true) " + nl
      + "         associationEnd Dept to Emp ;" + nl + "   }" + nl));
    assertTrue(out, out.contains("Unrecognized command: FROBNICATE"));
    // Splitting on "JboApplication)" and subtracting one counts the tree headers; exactly one
    // means only the first DESCRIBE ran.
    assertEquals(out, 1, out.split("JboApplication\\)").length - 1);   // nothing read after EXIT
  }

  @Test
  public void usageWithoutProject() throws Exception
  {
    // No argument and no input: usage text and status 1.
    assertTrue(run("", 1).contains("Usage:  java oracle.jbo.kava.KavaLoader <project-name>"));
  }
}
