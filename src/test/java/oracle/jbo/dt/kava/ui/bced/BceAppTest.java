/*
 * Builds a project with one entity, starts the editor on it once for the whole class, and drives
 * it through its Swing window. Clicks are queued on the event thread, and the dialogs they open
 * are answered from the test thread. Results are checked in the rows of the window's trees, in its
 * read-only XML view and in the files saved to disk. The frame and the temporary folder are
 * static, so whatever one test creates or opens stays in place for the tests that follow. The
 * helpers poll rather than synchronise, so a dialog or row that never appears fails after about
 * ten seconds.
 */
package oracle.jbo.dt.kava.ui.bced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;

import oracle.jbo.dt.kava.BckIde;
import oracle.jbo.dt.kava.BckProject;
import oracle.jbo.dt.kava.ui.BcuMenuManager;
import oracle.jbo.dt.kava.wp.BcwIde;
import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboAssociation;
import oracle.jbo.dt.objects.JboEntity;
import oracle.jbo.dt.objects.JboException;
import oracle.jbo.dt.objects.JboPackage;
import oracle.jbo.dt.objects.JboViewLink;
import oracle.jbo.dt.system.SysIde;
import oracle.jbo.dt.ui.main.bced.BceFileNode;
import oracle.jbo.kava.KavaProject;
import oracle.jbo.test.util.Run;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Business Component Editor started by its main on a project the compiler's model saved,
 * driven through its window (needs a display, e.g. xvfb-run).
 */
public class BceAppTest
{
  @ClassRule
  public static TemporaryFolder tmp = new TemporaryFolder();
  private static File dir;
  private static BceFrame frame;

  @BeforeClass
  public static void start() throws Exception
  {
    // Without a display the assumption skips every test in the class instead of failing them.
    Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
    dir = tmp.newFolder("proj");
    // This object is built only for what its construction does; it is not kept.
    new BckIde();
    // With package dept01.model, the saved project lands at dept01/model/Dept01.jpr under the
    // folder, which is the path handed to main below.
    KavaProject kp = KavaProject.createKavaProject("", dir.getPath(), dir.getPath(), dir + "/classes", null);
    kp.setAppName("Dept01");
    kp.setPackageName("dept01.model");
    kp.projInit(true, true);
    JboEntity dept = new JboEntity();
    dept.setName("Dept");
    kp.getApplication().getDefaultBusinessPackage().addChild(dept);
    kp.getApplication().saveToJavaFile(true, true);
    kp.saveProject();
    // The jdev directory and the user home are fresh empty folders, so the editor starts with
    // nothing from an existing installation.
    BceApp.main(new String[] { "-jdevdir", tmp.newFolder("jdev").getPath(), "-userHome", tmp.newFolder("home").getPath(),
                               "-project", dir + "/dept01/model/Dept01.jpr" });
    // The frame is taken from the single BceApp instance after main returns, and every test works
    // on this one frame.
    frame = BceApp.getInstance().frame;
  }

  /**
   * Walks the tree depth first and adds matches in component order, nested ones included. It
   * returns the same list it was given.
   */
  private static ArrayList find(Container c, Class type, ArrayList found)
  {
    for (int i = 0; i < c.getComponentCount(); i++)
    {
      Component child = c.getComponent(i);
      if (type.isInstance(child))
        found.add(child);
      if (child instanceof Container)
        find((Container)child, type, found);
    }
    return found;
  }

  /**
   * Checks up to 100 times, 100 ms apart, and then asserts, so a condition that never holds fails
   * with the message in what.
   */
  private static void waitFor(String what, java.util.function.BooleanSupplier done) throws Exception
  {
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
      Thread.sleep(100);
    assertTrue(what, done.getAsBoolean());
  }

  /**
   * The last showing JDialog in Window.getWindows order counts as the top one; the result is null
   * when no dialog shows.
   */
  private static JDialog topDialog()
  {
    JDialog top = null;
    for (Window w : Window.getWindows())
      if (w instanceof JDialog && w.isShowing())
        top = (JDialog)w;
    return top;
  }

  /**
   * Answers the dialog on top: types the text (if any) into its first text field and presses the
   * button; returns the dialog's message (of a JOptionPane), or null.
   */
  private static String answer(String text, String button) throws Exception
  {
    waitFor("a dialog", () -> topDialog() != null);
    JDialog top = topDialog();
    // The option panes are collected before the click, because the message is read after the
    // dialog has closed.
    ArrayList panes = find(top, JOptionPane.class, new ArrayList());
    if (text != null)
      ((JTextField)find(top, JTextField.class, new ArrayList()).get(0)).setText(text);
    for (Object b : find(top, JButton.class, new ArrayList()))
      if (button.equals(((JButton)b).getText()))
        SwingUtilities.invokeLater(((JButton)b)::doClick);
    // Waiting for a different top dialog also covers the case where an error dialog replaces this
    // one.
    waitFor("the dialog closes or another shows", () -> topDialog() != top);
    return panes.isEmpty() ? null : String.valueOf(((JOptionPane)panes.get(0)).getMessage());
  }

  /**
   * Each row of every tree is turned into its last path component's text, one per line. Assertions
   * such as "Dept01 (Application)\nmodel (Package)\n" depend on this format.
   */
  private static String trees()
  {
    StringBuffer rows = new StringBuffer();
    for (Object t : find(frame.getContentPane(), JTree.class, new ArrayList()))
      for (int i = 0; i < ((JTree)t).getRowCount(); i++)
        rows.append(((JTree)t).getPathForRow(i).getLastPathComponent()).append('\n');
    return rows.toString();
  }

  /**
   * The XML view is taken to be the first text area that is not editable; the result is null when
   * none is found.
   */
  private static String xmlView()
  {
    for (Object t : find(frame.getContentPane(), JTextArea.class, new ArrayList()))
      if (!((JTextArea)t).isEditable())
        return ((JTextArea)t).getText();
    return null;
  }

  @Test
  public void opensCreatesShowsAndSaves() throws Exception
  {
    assertTrue(trees(), trees().contains("Dept01 (Application)\nmodel (Package)\nDept (Entity)\n"));

    // The New menu item is queued rather than clicked directly, because it opens modal dialogs
    // that the answer calls then handle.
    SwingUtilities.invokeLater(frame.menuFileNew::doClick);
    answer("Shop", "OK");
    answer(null, "OK");                                     // the connection dialog: no connection
    waitFor("the new project", () -> trees().startsWith("Shop (Application)\n"));
    // The toolbar button is found by its tooltip, Package.
    for (Object b : find(frame.getContentPane(), JButton.class, new ArrayList()))
      if ("Package".equals(((JButton)b).getToolTipText()))
        SwingUtilities.invokeLater(((JButton)b)::doClick);
    // The package is named shop.model but shows in the tree by its last part, as "model
    // (Package)".
    answer("shop.model", "OK");
    waitFor("the package selected", () -> frame.getBomPanel().getSelectedObject() instanceof JboPackage);

    // The menu's selection handler is fired on the event thread, as opening the menu would do,
    // before its items are searched for New Entity.
    SwingUtilities.invokeAndWait(() -> frame.menuSelected(new MenuEvent(frame.menuObject)));
    for (Component item : frame.menuObject.getMenuComponents())
      if (item instanceof AbstractButton && "New Entity...".equals(((AbstractButton)item).getText()))
        SwingUtilities.invokeLater(((AbstractButton)item)::doClick);
    answer("Item", "OK");
    waitFor("Item in the tree", () -> trees().contains("model (Package)\nItem (Entity)\n"));
    waitFor("Item's file in the XML view", () -> xmlView().contains("<Entity Name=\"Item\"/>"));
    // What the view shows must equal the saved Item.xml under Shop/shop/model in the project
    // directory.
    assertEquals(Run.read(new File(BceApp.getInstance().getProjectDir()), "Shop/shop/model/Item.xml"), xmlView());

    File jpr = new File(BceApp.getInstance().getProjectDir(), "Shop/Shop.jpr");
    // A separate KavaLoader process loads the saved Shop.jpr, reads DESCRIBE then EXIT as its
    // input, and must list Item under model. This shows that the save can be read back.
    Run r = Run.kava(tmp.getRoot(), "DESCRIBE\nEXIT\n", "oracle.jbo.kava.KavaLoader", jpr.getPath());
    assertEquals(r.out, 0, r.exit);
    assertTrue(r.out, r.out.contains("   model (oracle.jbo.dt.objects.JboPackage)\n      Item (oracle.jbo.dt.objects.JboEntity)"));
  }

  /** Runs the wizard on the event thread, names its new object; returns what the wizard returned. */
  private static Object wizard(Callable run, String name) throws Exception
  {
    // The FutureTask carries the wizard's return value back from the event thread. task.get waits
    // until the wizard has returned after its dialog was answered.
    FutureTask task = new FutureTask(run);
    SwingUtilities.invokeLater(task);
    answer(name, "OK");
    return task.get();
  }

  @Test
  public void wizardsReturnTheNewObjectAndTheIdeItsProjectPaths() throws Exception
  {
    JboApplication app = frame.getBomPanel().getApplication();
    JboPackage pkg = app.getDefaultBusinessPackage();
    Object vl = wizard(() -> BcuMenuManager.invokeVLWizard(frame, pkg, null), "NewLink");
    assertTrue(String.valueOf(vl), vl instanceof JboViewLink && "NewLink".equals(((JboViewLink)vl).getName()));
    Object as = wizard(() -> BcuMenuManager.invokeASWizard(frame, pkg, null), "NewAssoc");
    assertTrue(String.valueOf(as), as instanceof JboAssociation && "NewAssoc".equals(((JboAssociation)as).getName()));

    // with the application, a node that is no project: the application's project's paths
    BcwIde ide = (BcwIde)SysIde.getInstance();
    BckProject proj = (BckProject)app.getIdeProject();
    BceFileNode node = new BceFileNode(app.getXMLFileURL());
    // Asked with true, the IDE gives the project's class path URL as a string; asked with false,
    // the first URL it returns is the source path.
    assertEquals(proj.getClassPathURL().toString(), ide.getProjectPath(app, node, true));
    assertEquals(proj.getSourcePathURL(), ide.getProjectPathURLs(app, node, false).get(0));
    File plain = tmp.newFile("plain");
    // The plain file stands where a directory is needed, so writing x.xml beneath it must fail
    // with a JboException.
    assertThrows(JboException.class, () -> ide.writeDataToURL(new File(plain, "x.xml").toURI().toURL(), "<x/>".toCharArray(), true));

    BceExtensionFileFilter filter = new BceExtensionFileFilter();
    // The extensions are given as a comma-separated list, and PAGE.HTM shows that matching ignores
    // case.
    filter.setExtension("HTM,HTML", "Web pages");
    assertTrue(filter.accept(new File("page.html")) && filter.accept(new File("PAGE.HTM")));
  }

  @Test
  public void refusesWhatIsNoProject() throws Exception
  {
    File notes = tmp.newFile("notes.txt");
    // Opening a text file as a project ends in a message dialog whose text is checked.
    SwingUtilities.invokeLater(() -> frame.openProject(notes.getPath()));
    assertTrue(answer(null, "OK").startsWith("This is not a legal Business Components Project file."));

    SwingUtilities.invokeLater(frame.menuFileNew::doClick);
    // The name dialog itself holds no JOptionPane, so answer returns null. The error dialog that
    // follows does have one, and its message is checked next.
    assertEquals(null, answer("bad:name", "OK"));
    assertEquals("Illegal project name.", answer(null, "OK"));
    answer(null, "Cancel");
    // After the cancel, no project folder named bad:name exists.
    assertFalse(new File(BceApp.getInstance().getProjectDir(), "bad:name").exists());
  }
}
