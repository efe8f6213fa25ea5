package oracle.jbo.dt.kava.ui.bced;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.net.URL;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.jbo.dt.objects.JboFileUtil;
import oracle.jbo.dt.objects.JboNamedObject;
import oracle.jbo.dt.objects.JboPackage;
import oracle.jbo.dt.ui.main.DtuUtil;
import oracle.jbo.dt.ui.main.dlg.DtuWizardPanel;
import oracle.jbo.dt.util.GridConstraints;

/**
 * Prompts the user for the name of the project and displays
 * the project directory and the resulting project file.
 */
public class BceProjectPanel 
  extends DtuWizardPanel
  implements KeyListener,
             ActionListener
{
   /**
     * Constructor 
     */
    public BceProjectPanel() 
    {
      // Captured once at construction; later changes to projectDir do not reach this panel.
      topLevelDir = JboFileUtil.createFileURL(BceApp.getInstance().projectDir);
      try
      {
        // A layout failure is only printed, which leaves a partly built panel.
        jbInit();
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }
    
    /**
     * Intialize UI components and lay them out.
     */
    void jbInit() throws Exception
    {
      setLayout(layoutMain);
      panelTop.setLayout(layoutTop);

      labelProjectPrompt.setText(Res.getString(Res.PROJECT_QUESTION));
      panelTop.add(labelProjectPrompt, 
                     new GridConstraints(0, 0, 2, 1, 0.0, 1.0, 
                     GridBagConstraints.WEST, GridBagConstraints.NONE, 
                     new Insets(10, 0, 0, 0), 0, 0));

      labelProjectName.setText(Res.getString(Res.PROJECT_PROMPT));
      panelTop.add(labelProjectName, 
      new GridConstraints(0, 1, 1, 1, 0.0, 0.0, 
                     GridBagConstraints.WEST, GridBagConstraints.NONE, 
                     new Insets(5, 0, 0, 0), 0, 0));

      jpxNameEdit.setMargin(new Insets(2, 2, 2, 2));
      panelTop.add(jpxNameEdit, 
      new GridConstraints(1, 1, 1, 1, 1.0, 0.0, 
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
                    new Insets(5, 5, 0, 0), 0, 0));  
                                 
      labelProjectPath.setText(Res.getString(Res.PATH_QUESTION));
      panelTop.add(labelProjectPath,        
      new GridConstraints(0, 4, 1, 1, 0.0, 0.0, 
                      GridBagConstraints.WEST, GridBagConstraints.NONE, 
                    new Insets(25, 0, 0, 0), 0, 0));

      panelTop.add(projectPathLabel,    
      new GridConstraints(1, 4, 1, 1, 1.0, 0.0, 
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
                    new Insets(25, 5, 0, 0), 0, 0)); 
                    
      labelJpxPath.setText(Res.getString(Res.JPX_PATH));
      panelTop.add(labelJpxPath,    
      new GridConstraints(0, 5, 1, 1, 0.0, 0.0, 
                    GridBagConstraints.WEST, GridBagConstraints.NONE, 
                    new Insets(5, 0, 0, 0), 0, 0));
                    
      panelTop.add(jpxPathLabel,      
        new GridConstraints(1, 5, 1, 1, 1.0, 0.0, 
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
                    new Insets(5, 5, 0, 0), 0, 0));

      add(panelTop, BorderLayout.NORTH);
      add(panelMiddle, BorderLayout.CENTER);
      
      // The file path label is refreshed in keyReleased, once the field already holds the typed
      // character.
      jpxNameEdit.addKeyListener(this);

    }  

    /**
     * On enter, set the default project name from the default directory.
     * @param pm  the current package.
     */
    public void enter(JboNamedObject pm)
    {
      super.enter(pm);

      // Setup runs only on the first enter, so returning to this page keeps the user's edits.
      if (!bInit)
      {
        String pkgName = JboPackage.newDefaultPackageName(topLevelDir);
        packageName = pkgName;
        
        // The default is "Project" plus the part of the generated package name after
        // JboPackage.defaultPackageName; e.g. a suffix of "2" gives "Project2". The generated name
        // must start with that prefix, or substring throws. A null name gives plain "Project".
        String pName = "Project" + ((pkgName != null) ? pkgName.substring(JboPackage.defaultPackageName.length(), pkgName.length()) : "");

        jpxNameEdit.setText(pName);
        projectPathLabel.setText(JboFileUtil.getFileNameFromURL(topLevelDir));
        jpxNameEdit.requestFocus();

        // Must follow setting the name and directory, because it reads both.
        updatePath();
        
        // set unique panel names for recording
        jpxNameEdit.setName("jpxNameEdit");
        projectPathLabel.setName("projectPathLabel");

        // set panel id 
        setName("projectPanel_" + projectPanelId);
        // The static counter is shared by all panels, so each instance gets a distinct name:
        // projectPanel_0, projectPanel_1, and so on.
        projectPanelId++;
        // don't reset all of the data
        bInit = true;
      }
    }


    /**
     * Return true if the project is valid and does not already exist.  
     * If it is invalid, pop up an error dialog and return a false,
     * otherwise, return true.
     */
    public boolean leave(int type)
    {
      // call base class implementation
      if (super.leave(type))
      {
        String leaveError = null;
        Component errorFocus = null;
        
        getFullPath();
          
        // Validity is checked before existence, so the file test never sees a name with rejected
        // characters.
        if (!isValidProject())
        {
          leaveError = Res.getString(Res.ILLEGAL_PROJECTE_NAME);
          errorFocus = jpxNameEdit;
        }
        else
        {
          String fullProjectFileName = getFullProjectFileName();
          if (new File(fullProjectFileName).exists())
          {
            leaveError = Res.format(Res.JPREXISTS_ERROR, new Object[] { fullProjectFileName });
            errorFocus = jpxNameEdit;
          }
        }
       
        // display error message 
        if (leaveError != null)
        {
          DtuUtil.errorMessageDialog(this, leaveError, null);
          // Both errors return focus to the name field.
          errorFocus.requestFocus();
          return false;
        }
        
        return true;
      }
      else
      {
        return false;
      }
    }

    protected String getFullProjectFileName()
    {
      String projectName = getProjectName();
      // The project file sits in a folder named after the project: directory "/work" and name
      // "Proj" give "/work/Proj/Proj" + DOTJPR_XML_SUFFIX.
      return getFullPath() + File.separatorChar + projectName + File.separatorChar + getProjectFileName();
    }

    /**
     * Complete the panel.
     */
    public boolean onFinish(JboNamedObject pm)
    {
      return super.onFinish(pm);
    }

    /**
     * Return the title of the panel.
     */
    public String getPanelName()
    {
      return Res.getString(Res.PANEL_NAME);
    }            
    
    /**
     * Get the name of the project using all the jpx-derived
     * components.
     */
    public String getProjectName()
    {
      String projectFile = jpxNameEdit.getText();
      
      // remove any extension, if it exists
      int pos = projectFile.indexOf('.');
      
      // Cuts at the first dot: "a.b.jpx" gives "a". A name starting with a dot (pos 0) is kept
      // whole.
      if (pos > 0)
        projectFile = projectFile.substring(0, pos);
        
      return projectFile;
    }

    /**
     * Get the filename of the project using all the jpx-derived
     * components.
     */
    public String getProjectFileName()
    {
      return getProjectName() + JboFileUtil.DOTJPR_XML_SUFFIX;
    }

    /**
     * Handle action events.
     */
    public void actionPerformed(ActionEvent e)
    {
      e.getSource();

    }


    /**
     * Return true if the project name is valid.  
     */
    protected boolean isValidProject()
    {
      String pkg = jpxNameEdit.getText();

      // make sure the project name is not empty and not 0 length
      if ((pkg == null) || (pkg.trim().length() == 0))
        return false;

      // verify project name
      for (int i = 0; i < invalidChars.length; i++)
      {
        // The platform separator is skipped, so "/" passes on Unix-like systems and "\\" on
        // Windows. The other listed characters are always rejected. Dots pass here; getProjectName
        // drops everything from the first one.
        if (invalidChars[i] != File.separatorChar)
          if (pkg.indexOf(invalidChars[i]) != -1)
            return false;
      }

      return true;
    }

    /**
     * Return true if we have valid bc4j package path.  
     */
    public boolean isValidPath()
    {
      return true;
    }


    /**
     * Return the project directory.
     */
    protected String getFullPath()
    {
          // The directory comes from the label text set in enter, not from topLevelDir.
          return projectPathLabel.getText();
    }

    /**
     * Handle the keystroke.
     */
    public void keyTyped(KeyEvent e) 
    {
    }  
    
    /**
     * Handle the keystroke.
     */
    public void keyPressed(KeyEvent e)
    {
    }

    /**
     * Handle the keystroke.
     */
    public void keyReleased(KeyEvent e)
    {
      updatePath();
    }


    /**
     * Update the displayed full name of the project file.
     */
    protected void updatePath()
    {
        jpxPathLabel.setText(getFullProjectFileName());
    }


    // labels and controls

    protected JLabel labelProjectPrompt = new JLabel();               

    protected JLabel labelProjectName = new JLabel();   
    protected JTextField jpxNameEdit = new JTextField(); 
    
    protected JLabel labelProjectPath = new JLabel();   
    protected JLabel projectPathLabel = new JLabel();  
    
    protected JLabel labelJpxPath = new JLabel();   
    protected JLabel jpxPathLabel = new JLabel();  

    // layout 
    protected BorderLayout layoutMain = new BorderLayout();
    protected JPanel panelTop = new JPanel();
    protected JPanel panelMiddle = new JPanel();
    protected GridBagLayout layoutTop = new GridBagLayout();

    /**
     * Set by the first enter, so later enters keep the panel's data.
     */
    protected boolean bInit = false;


    protected URL topLevelDir;
    protected String packageName;

    /**
     * Characters rejected in a project name, except the current platform's separator.
     */
    protected static final char[] invalidChars = { '\\', '/', ':', '*', '?', '\"', '<', '>', '|' } ;
    
    protected static int projectPanelId = 0;
  }
