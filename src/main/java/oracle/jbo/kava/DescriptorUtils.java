/*
 * Adds ejb-ref and ejb-local-ref entries to a web.xml for the beans declared in an ejb-jar.xml,
 * driven from main with the -addejbrefs flag. addEjbRefsToWebXml loads the ejb-jar, loads the
 * web.xml only when there is at least one bean, adds a reference for each remotable bean through
 * addBeanReference and writes the web.xml back only when at least one reference was added. The
 * webAppIO field is shared state: loadWebApp fills it and saveWebApp writes through it, so a save
 * must follow a load on the same instance.
 */
package oracle.jbo.kava;

import java.io.File;
import java.io.IOException;

import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.xml.j2ee.ejb.EjbJar;
import oracle.jdeveloper.xml.j2ee.ejb.EjbJarIO;
import oracle.jdeveloper.xml.j2ee.ejb.EnterpriseBeans;
import oracle.jdeveloper.xml.j2ee.ejb.RemotableEjb;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppIO;

/**
 Utilities for maniplulating d-d xml files.
*/
public class DescriptorUtils
{
    public DescriptorUtils()
    {
    }
    /*
     *Add ejb-refs based on the application model. Nothing
     *is removed.
     */
    public void addEjbRefsToWebXml(String ejbXmlPath,String webXmlPath)
    {
        //Read the ejb-jar file into a memory structure
        EjbJar ej = loadEjbJar(ejbXmlPath);
        //Add references for the remotable beans to the web.xml file
        EnterpriseBeans eb = ej.getEnterpriseBeans();
        // Counts the references added across all beans; it decides whether the web.xml is
        // rewritten.
        int nbr = 0;
        if (eb != null)
        {
            ElementList ejbs = eb.getEjbs();
            if (ejbs.size() > 0)
            {
                WebApp wa = loadWebApp(webXmlPath);
                // Only RemotableEjb entries get references; other elements in the list are
                // skipped.
                for (Object o:ejbs)
                {
                    if (o instanceof RemotableEjb)
                    {
                        nbr += addBeanReference(wa,(RemotableEjb)o);
                    }
                }
                // When every reference already exists, nbr stays 0 and the file on disk is left
                // untouched.
                if (nbr != 0)
                {
                    saveWebApp(wa,webXmlPath);
                }
            }
        }
    }
    /**
     * Wraps an IOException in a RuntimeException, so a missing or unreadable file ends the run
     * instead of returning null.
     */
    private EjbJar loadEjbJar(String path)
    {
        try
        {
            EjbJarIO ei = new EjbJarIO();
            ei.load(new File(path).toURL());
            return ei.getEjbJar();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            throw new  RuntimeException("IOException: ["+
                                        e.getMessage()+
                                        "] while loading file "+
                                        path);
        }

    }

    /**
     * A bean with both a local and a remote view gets two entries under the same name, e.g.
     * ejbName "Dept" adds local ref "ejb/Dept" and remote ref "ejb/Dept" and returns 2. An
     * existing ref with that name is kept, so rerunning adds nothing.
     */
    private int addBeanReference(WebApp wa,RemotableEjb re)
    {
        int nbr = 0;
        if (re.getLocal() != null)
        {
            String refName = "ejb/"+re.getEjbName();
            if (wa.findEjbLocalRef(refName) == null)
            {
                wa.addEjbLocalRef(refName,
                                  re.getEjbTypeAsString(),
                                  re.getLocalHome(),
                                  re.getLocal(),
                                  null);
                nbr ++;
            }
        }
        if (re.getRemote() != null)
        {
            String refName = "ejb/"+re.getEjbName();
            if (wa.findEjbRef(refName) == null)
            {
                wa.addEjbRef(refName,
                             re.getEjbTypeAsString(),
                             re.getHome(),
                             re.getRemote(),
                             null);
                nbr ++;
            }
        }
        return nbr;
    }

    /**
     * Holds the reader from the last loadWebApp; saveWebApp reuses it.
     */
    private WebAppIO webAppIO;

    private WebApp loadWebApp(String path)
    {
        webAppIO = new WebAppIO();

        try
        {
            webAppIO.load(new File(path).toURL());
            return webAppIO.getWebApp();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            throw new  RuntimeException("IOException: ["+
                                        e.getMessage()+
                                        "] while loading file "+
                                        path);
        }
    }

    /**
     * Writes whatever webAppIO loaded, so loadWebApp must have run first, or webAppIO is null.
     */
    private void saveWebApp(WebApp wa,String path)
    {
        try
        {
            webAppIO.save(new File(path).toURL());
        }
        catch (IOException e)
        {
            e.printStackTrace();
            throw new  RuntimeException("IOException: ["+
                                        e.getMessage()+
                                        "] while saving file "+
                                        path);
        }
    }

    /**
     * With fewer than three arguments, usage exits with status 1 before args[0] is read. An
     * unrecognised first argument does nothing, and the program still exits with status 0.
     */
    public static void main(String args[])
    {
        if (args.length < 3)
            usage();
        if (args[0].equalsIgnoreCase("-addejbrefs"))
        {
            DescriptorUtils du = new  DescriptorUtils();
            du.addEjbRefsToWebXml(args[1],args[2]);
        }
        System.exit(0);
    }

    static void usage()
    {
        System.out.print("Usage java "+DescriptorUtils.class.getName());
        System.out.println(" -addejbrefs <ejb-jar.xml path> <web.xml path>");
        System.exit(1);
    }
}
