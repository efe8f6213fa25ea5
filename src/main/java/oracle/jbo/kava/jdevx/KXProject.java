/*
 * Creates and initializes an IDE project and its business-components application. projInit works
 * out the package directory and a default .jpr path, has BckIde create the IDE project, and then
 * calls initApp. initApp either builds a new JboApplication with a default business package or
 * loads one from the project's XML file. It then points the project's Java content set at
 * projectDir, filters it to the package path, and saves all cached IDE nodes. State inherited from
 * KavaProject (project, jb, packageName, projectFileName, newProject) is shared across these
 * calls, so project must exist before initApp runs.
 */
package oracle.jbo.kava.jdevx;

import java.io.File;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import oracle.ide.model.ContentSet;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.util.PatternFilter;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.common.PropertyMetadata;
import oracle.jbo.dt.jotx.JtURL;
import oracle.jbo.dt.kava.BckEjbDDGenerator;
import oracle.jbo.dt.kava.BckIde;
import oracle.jbo.dt.kava.BckJdev;
import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboFileUtil;
import oracle.jbo.dt.objects.JboPackage;
import oracle.jbo.dt.objects.JboUtil;
import oracle.jbo.dt.system.SysIde;
import oracle.jbo.kava.KavaException;
import oracle.jbo.kava.KavaProject;
import oracle.jbo.kava.KavaUtil;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;

public class KXProject extends KavaProject {
    /**
     * loadApp decides whether jb is built at all. saveProject only controls the early save for new
     * projects; the save after the content-set setup runs whenever project is non-null, whatever
     * the flag.
     */
    public void initApp(boolean loadApp,boolean saveProject) {
        // Initialize Project and Application Module object

        if (newProject&& saveProject) {
            // New projects are saved before any application object exists.
            saveProject();
        }

        if (loadApp) {
            if (newProject) {
                jb = new JboApplication(this);
                jb.setName(appName);
                jb.setSourcePathURL(JtURL.createFileURL (projectDir));
                jb.setPackageName(packageName);
                String sqlFlavor = PropertyMetadata.PN_SQLBUILDERIMPL.getProperty();
                jb.setSqlFlavor(sqlFlavor);

                // The default business package is named from the last part of packageName and
                // registered both as a child and as the default package.
                JboPackage bp = new JboPackage();
                bp.setName(JboNameUtil.getLastPartOfName(packageName));
                bp.setPackageName(packageName);
                jb.addChild(bp);
                jb.setDefaultBusinessPackage(bp);

                // The default-package property is written only when there is an IDE project and a
                // non-empty package name.
                if ((project!=null)&&(packageName!=null)&&(packageName.length()>0)) {
                    ((Project)project).setProperty(JboUtil.JPR_DEFAULTPACKAGE_KEY,packageName);
                }
            } else {
                jb = new JboApplication(this);
                // The application name is derived from the IDE project's URL or, without one, from
                // a file URL built from projectFileName. Invalid names are then converted into a
                // Java name.
                String defaultAppName = JboUtil.getObjectNameFromFileURL(null,((project!=null?((Project)project).getURL():JboFileUtil.createFileURL(projectFileName))));
                if (!JboNameUtil.isNameValid(defaultAppName)) {
                    defaultAppName = JboFileUtil.getJavaName(null,defaultAppName,false,false);
                }
                jb.setName(defaultAppName);
                // Set before the try so the error message can always include the file name.
                String xmlFile = "";
                try {
                    // For a .jpr, .jbs or XML-suffixed name, the last four characters are removed
                    // before the XML suffix is added, so "App.jpr" becomes "App." plus
                    // JPR_XML_SUFFIX. Any other name just gets the suffix appended.
                    if (projectFileName.toLowerCase().endsWith("." + JboFileUtil.JPR_XML_SUFFIX) || projectFileName.toLowerCase().endsWith(".jpr") || projectFileName.toLowerCase().endsWith(".jbs")) {
                        String oldFileName = projectFileName.substring(0,projectFileName.length() - 4);                
                        xmlFile = oldFileName + "." + JboFileUtil.JPR_XML_SUFFIX;
                    } else {
                        xmlFile = projectFileName + "." + JboFileUtil.JPR_XML_SUFFIX;
                    }
                    URL url = BckIde.createURL(xmlFile);
                    jb.setSourcePathURL(JtURL.createFileURL (projectDir));
                    jb.setLoaded(false);
                    Reader reader = SysIde.getInstance().getFileReader(url);                
                    jb.loadFromXMLFile(url, reader);
                    // packageName now comes from the loaded XML. The source filter set below uses
                    // it.
                    packageName = jb.getPackageName();
                } catch (Throwable x) {
                    x.printStackTrace();
                    // Any Throwable, errors included, is rethrown as a KavaException that names
                    // the XML file.
                    throw new KavaException("Cannot load " + xmlFile + ": " + x);
                }
            }
        }

        if (project!=null) {
            ContentSet cs = PathsConfiguration.getInstance((Project)project).getJavaContentSet();

            URLPath cp = cs.getURLPath();
            URL classpathURL = JtURL.createFileURL (projectDir);
            // The Java content set's path is replaced by a single canonicalized projectDir entry.
            classpathURL = URLFileSystem.canonicalize(classpathURL);
            cp.setEntries(new URL[] { classpathURL });

            /* File filter for source */
            cs.getPatternFilters().setFilters(new PatternFilter[] {PatternFilter.newInclude(this.packageName.replace('.','/'))});

            saveProject();
        }

        // urlVector is reset to an empty list at the end of every call.
        urlVector = new ArrayList();
    }
    
    /**
     * Saves every cached node in NodeFactory, not only those of this project. A node that fails to
     * save is printed and the loop moves on.
     */
    public void saveProject() {
        Iterator it = NodeFactory.getCachedNodes();
        while (it.hasNext()) {
            Node theNode = (Node)it.next();
            try {
                theNode.save();
            } catch (Exception x) {
                x.printStackTrace();
            }
        }
    }

    public void projInit(boolean loadApp,boolean saveProject) {
        // Runs once. The flag is set only after initApp returns, so if initApp throws, a later
        // call tries again.
        if (!this.projInit) {
            Project theProject = null;
            URL targetURL = null;
            if (packageName != null) {
                // For example, projectDir "/work" and package "com.x" give "/work/com/x" on Unix.
                targetURL = JtURL.createFileURL(projectDir + File.separatorChar + packageName.replace('.', File.separatorChar));        
            } else {
                targetURL = JtURL.createFileURL(projectDir + File.separatorChar);            
            }            
            // The target is turned into a directory URL and handed to JtURL.guaranteePath before
            // any project file is placed there.
            targetURL = JtURL.ensureDirURL(targetURL);
            JtURL.guaranteePath(targetURL);
            
            // Default the project file to <projectDir>/<package path>/<appName>.jpr
            if (this.projectFileName == null) {
                StringBuffer targetJpr = new StringBuffer();
                targetJpr.append(projectDir).append(File.separator);
                // Without a package name, the default becomes "/work/App.jpr" rather than
                // "/work/com/x/App.jpr".
                if (packageName != null) {
                    targetJpr.append(packageName.replace('.', File.separatorChar)).append(File.separator);                
                }
                targetJpr.append(this.appName).append(".jpr");
                this.projectFileName = targetJpr.toString();
            }
            // The IDE project has to exist before initApp, which reads project for its properties,
            // content set and save.
            this.project = ((BckIde)BckIde.getInstance()).createJdevProject(this.projectFileName,this.sourcePath,this.classPath,this.outputDir);
            initApp(loadApp,saveProject);
            projInit = true;
        }
    }

    protected Object createSubProject(String projName) {
        // projName is joined directly to appName with no separator, so "/work/sub/" gives
        // "/work/sub/App.jpr".
        String jprURLAsStr = projName + appName + ".jpr";
        return ((BckIde)BckIde.getInstance()).createJdevProject(jprURLAsStr,this.sourcePath,this.classPath,this.outputDir);
    }

        public KXProject() {
            // Strips the leading "." plus separator from the inherited sourcePath, so "./src"
            // becomes "src". This requires sourcePath to start with that prefix.
            String fileSeparator = new StringBuffer().append(".").append(File.separator).toString();
            int removeIndex = fileSeparator.length();
            sourcePath = sourcePath.substring(removeIndex);
        }

        public KXProject(String classPath,String sourcePath,String projectDir,String outputDir,String jdevBaseDir) {
            super(classPath,sourcePath,projectDir,outputDir,jdevBaseDir);
        }

    public void initNodes(String javaFileName) {
        if (project!=null) {

            // Two URLs are tried: the given Java file and <projectDir>/<package
            // path>/<appName>.java. Each one reuses the cached node or gets a new one from
            // BckJdev.
            URL[] urlsToTry = {makeUrlFromFileName(javaFileName),getUrl(this.getProjectDir(),this.getPackageName(),this.getAppName())};
            JavaSourceNode javaSourceNode = null;

            for (int i = 0; i <urlsToTry.length; i++) {
                javaSourceNode = (JavaSourceNode)NodeFactory.find(urlsToTry[i]);
                if (javaSourceNode == null) {                    
                    javaSourceNode = (JavaSourceNode)BckJdev.createJavaNode(((Project)this.getProject()),urlsToTry[i],(Project)this.getProject());
                }
            }
        }
    }

    public static URL makeUrlFromFileName(String fileName) {
        return JtURL.createFileURL(fileName);
    }

    public static URL getUrl(String projectDir,String packageName,String appName) {
        packageName = packageName.replace('.',File.separatorChar);
        // packageName must be non-null. For example, "com.x" becomes "com/x", and the file is
        // appName + ".java" under the path from KavaUtil.getNewFilePath.
        String filename = KavaUtil.getNewFilePath(projectDir,packageName) + File.separator + appName + ".java";
        return JtURL.createFileURL(filename);
    }

    public void dumpMethod(Object value) {
    }

    public void ejbAddDefaultAppModuleBean(String pathToXML,boolean isLocalBusinessObjects) {
        BckEjbDDGenerator.addDefaultAppModuleBean(pathToXML,isLocalBusinessObjects);                
    }

}
