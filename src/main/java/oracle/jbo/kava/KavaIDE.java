package oracle.jbo.kava;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.ide.boot.IdeLauncher;

public class KavaIDE {
    /**
     * Main entry point - just start the IDE and start the parser.
     * @param args  JBO command-line arguments.
     * @throws Exception
     */
    public static void main(String[] args) throws Exception {
        // The IDE is started first; the parser class is then loaded by name through the thread's
        // context class loader as it stands after startup.
        startIDE();
        ClassLoader contextCL = Thread.currentThread().getContextClassLoader();
        Class kpmClass = Class.forName("oracle.jbo.kava.KavaParserMain", true, contextCL);
        Method method = kpmClass.getMethod("startParsing", new Class[] { List.class });
        method.setAccessible(true);
        List<String> argsList = new ArrayList<String>();
        Collections.addAll(argsList, args);
        // startParsing is static, so the target is null; all arguments go in as one List.
        method.invoke(null, argsList);
    }

    /**
     * Set system properties for IDE startup and invoke the IDE.
     */
    static void startIDE() {
        // disable adf platform
        System.setProperty("daf.enabledadf", "false");
        // tell the ADF what IDE to use
        System.setProperty("ide.product", "oracle.ide");
        System.setProperty("oracle.ide.prune.appclasspath", "true");
        System.setProperty("ide.extension.search.path", "jdev/extensions");
        // oracle.home is the parent of ide.home; if ide.home is unset the value begins with
        // "null".
        System.setProperty("oracle.home", System.getProperty("ide.home") + File.separator + "..");
        System.setProperty("ide.patches.dir",
                           "BC4J/jlib,../../bc4jdt/kava-tests/slib,../modules,../wlserver_10.3/server/lib,../oracle_common/modules");
        // jbo.base must be set, since System.setProperty throws NullPointerException for a null
        // value.
        System.setProperty("kava.root", System.getProperty("jbo.base"));
        System.setProperty("java.awt.headless", "true");

        // All properties above are set before the launcher is called.
        IdeLauncher.main(new String[] { "-headless" });
    }
}
