package oracle.jbo.test.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/** QAUtilities.java
 *
 * Locations and settings shared by the QA tools and the Kava test system.
 *
 * Properties:
 *   -Djbo.base       = root directory of the product (JBO base)
 *   -Dqa.output.dir  = directory of the QA results
 *   -Dkava.out.base  = base of the Kava output: testout and classes (default: jbo.base)
 *   -Dqa.properties  = QA properties file (default: jbo.base/qa.properties)
 *   -Dide.home       = JDeveloper base directory
 */
public class QAUtilities
{
    private static String origClassPath = null;

    /**
     * Returns the system properties together with those of the QA properties file.
     */
    public static Properties getPropertyFile()
    {
        Properties props = new Properties();
        props.putAll(System.getProperties());
        String fileName = System.getProperty("qa.properties", getJboBaseDir() + File.separator + "qa.properties");
        if (isValidInputFile(fileName)) {
            try {
                FileInputStream in = new FileInputStream(fileName);
                try {
                    props.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                System.out.println("Cannot read " + fileName + ": " + e.getMessage());
            }
        }
        return props;
    }

    /**
     * Returns the QA results directory, ending with a separator.
     */
    public static String getResultsPath()
    {
        String dir = System.getProperty("qa.output.dir", ".");
        return dir.endsWith(File.separator) ? dir : dir + File.separator;
    }

    public static boolean isValidInputFile(String fileName)
    {
        if (fileName == null)
            return false;
        File f = new File(fileName);
        return f.isFile() && f.canRead();
    }

    public static String getJboBaseDir()
    {
        return System.getProperty("jbo.base", ".");
    }

    /**
     * Returns the directory, ending with a separator, of the tests of the given type (QAP, JST, ...).
     */
    public static String getTestPath(String type)
    {
        return getJboBaseDir() + File.separator + type.toLowerCase() + File.separator;
    }

    public static String getJboTestoutBaseDir()
    {
        return getKavaOutBase() + File.separator + "testout";
    }

    public static String getJboTestClassesBaseDir()
    {
        return getKavaOutBase() + File.separator + "classes";
    }

    /**
     * Returns the path list held by the property; for java.class.path the one in effect
     * when the tools started (see setOrigClassPath).
     */
    public static String getPropPath(String prop, String dflt)
    {
        if (prop.equals("java.class.path") && origClassPath != null)
            return origClassPath;
        return System.getProperty(prop, dflt);
    }

    public static void setOrigClassPath(String classPath)
    {
        origClassPath = classPath;
    }

    public static String getJDevBaseDir()
    {
        return System.getProperty("ide.home");
    }

    private static String getKavaOutBase()
    {
        return System.getProperty("kava.out.base", getJboBaseDir());
    }
}
