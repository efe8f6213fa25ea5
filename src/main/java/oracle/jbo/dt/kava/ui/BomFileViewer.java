/*
 * Read-only text panel that shows the XML file behind a business component, under a header naming
 * the component and the file. setObject picks the file to show, either from a component or from an
 * explicit file node, and both paths end in checkReread, which loads the file only when its URL
 * differs from the one on display. The frame supplies the header's beveled border, so it must be
 * set before jbInit runs.
 */
package oracle.jbo.dt.kava.ui;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import oracle.ide.net.URLFileSystem;
import oracle.jbo.dt.objects.JboBaseObject;
import oracle.jbo.dt.objects.JboPackage;
import oracle.jbo.dt.objects.JboUtil;
import oracle.jbo.dt.ui.main.bced.BceFileNode;
import oracle.jbo.dt.util.GridConstraints;

/*  class provide basic XML file viewer
 */
class BomFileViewer extends JPanel
{

  BcuBomFrame frame;
  BceFileNode fileNode;
  JboBaseObject object;
  JPanel namePanel;
  JLabel objectLabel;
  JLabel fileLabel;
  JScrollPane fileScroller;
  JTextArea fileEdit;

  private void initFields()
  {
    this.fileNode = null;
    this.object = null;
    this.namePanel = new JPanel();
    this.objectLabel = new JLabel();
    this.fileLabel = new JLabel();
    this.fileScroller = new JScrollPane();
    this.fileEdit = new JTextArea();
  }

  public BomFileViewer(BcuBomFrame frame)
  {
    // Exceptions from jbInit are printed and swallowed, which can leave the panel only partly laid
    // out.
    this.initFields();
    try
    {
      this.frame = frame;
      jbInit();
    }
    catch(Exception e)
    {
      JboUtil.printStackTrace(e);
    }
  }

  void jbInit() throws Exception
  {
    this.setLayout(new BorderLayout());
    namePanel.setLayout(new GridBagLayout());
    frame.setComponentBeveledBorder(namePanel);
    fileLabel.setText(Res.getString(Res.FILE_LABEL));
    objectLabel.setText(Res.getString(Res.OBJECT_LABEL));
    namePanel.add(objectLabel, new GridConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH, new Insets(2, 5, 0, 0), 0, 0));
    namePanel.add(fileLabel, new GridConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH, new Insets(0, 5, 2, 0), 0, 0));
    fileEdit.setEditable(false);
    Font javaFont = fileEdit.getFont();
    // Switches to a monospaced face while keeping the default font's style and size.
    Font newFont = new Font("Monospaced",javaFont.getStyle(),javaFont.getSize());
    fileEdit.setFont(newFont);
    fileScroller.setViewportView(fileEdit);
    this.add(fileScroller,BorderLayout.CENTER);
    this.add(namePanel,BorderLayout.NORTH);
  }

  protected void checkReread(BceFileNode fileNode)
  {
    // URLs are compared case-insensitively, so paths differing only in letter case count as the
    // same file and are not reread; a null fileNode field forces the first load.
    if (this.fileNode == null ||
        !this.fileNode.getFileURL().toString().toLowerCase().equals(fileNode.getFileURL().toString().toLowerCase()))
    {
      try
      {
        // Set before reading, so on failure the label shows the new path while the text area shows
        // the exception.
        this.fileLabel.setText(Res.getString(Res.FILE_LABEL) + fileNode.getFileURL().toString());
        InputStream is = URLFileSystem.openInputStream(fileNode.getFileURL());
        // Decodes with the platform default charset.
        InputStreamReader reader = new InputStreamReader(is);
        // The +1 keeps the buffer non-empty when available() returns 0; a zero-length buffer would
        // make read return 0 on every call and the loop would never reach -1.
        char[] bytes = new char[is.available()+1];
        StringBuffer buf = new StringBuffer();
        for (int n; (n = reader.read(bytes)) >= 0; )
          buf.append(bytes, 0, n);
        is.close();
        String theString = buf.toString();
        this.fileEdit.setText(theString);
        this.fileEdit.setCaretPosition(0);
        // Recorded only after a successful read, so a file that failed is tried again on the next
        // call.
        this.fileNode = fileNode;
      } catch(Exception e) { this.fileEdit.setText(e.toString()); JboUtil.printStackTrace(e); }
    }
  }

  public void setObject(JboBaseObject jboObject)
  {
    this.object = jboObject;
    if (this.object != null)
    {
      this.objectLabel.setText(Res.getString(Res.OBJECT_LABEL) + this.object.getFullName());
      JboPackage  xmlContainer = this.object.getXMLContainer();
      URL xmlPath = null;
      // With separate object save each component has its own XML file; otherwise the package's
      // shared XML file is shown.
      if (xmlContainer.isXMLSeparateObjectSave())
        xmlPath = this.object.getXMLFileURL();
      else
        xmlPath = xmlContainer.getXMLFileURL();
      BceFileNode fileNode = new BceFileNode(xmlPath);
      this.checkReread(fileNode);
    }
    else
    {
      fileLabel.setText(Res.getString(Res.FILE_LABEL));
      this.fileEdit.setText("");
      this.objectLabel.setText(Res.getString(Res.OBJECT_LABEL));
    }
  }

   public void setObject(JboBaseObject jboObject, BceFileNode fileNode)
   {
    // The component only sets the label and is not stored in this.object; a null fileNode clears
    // the view.
    if (fileNode != null)
    {
      if (jboObject != null)
        this.objectLabel.setText(Res.getString(Res.OBJECT_LABEL) + jboObject.getFullName());
      else
        this.objectLabel.setText(Res.getString(Res.OBJECT_LABEL));
      this.checkReread(fileNode);
    }
    else
    {
      fileLabel.setText(Res.getString(Res.FILE_LABEL));
      this.fileEdit.setText("");
      this.objectLabel.setText(Res.getString(Res.OBJECT_LABEL));
    }
  }
}
