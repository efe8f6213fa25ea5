/*
 * Runs JUnitResultConverter over a kava run directory, passing it the module.built.root project
 * property and a string copy of every project property.
 */
package oracle.jbo.kava.ant.taskdefs;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;

import oracle.jbo.kava.report.junit.JUnitResultConverter;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class JunitResultConverterTask extends Task {

    private File kavaSourceDir;

    public void setKavaSourceDir(File kavaRunDir) {
        this.kavaSourceDir = kavaRunDir;
    }

    public void execute() throws BuildException {

        Hashtable props = getProject().getProperties();

        // module.built.root is required, and the build fails before any conversion if it is unset.
        if (props.get("module.built.root") == null) {
            throw new BuildException("property module.built.root is not set");
        }
        String moduleBuiltDir = props.get("module.built.root").toString();
        String kavaRunDir = kavaSourceDir.getAbsolutePath();
        // always convert all properties
        HashMap<String, String> moduleProperties = new HashMap<String, String>();

        for (Object propKey : props.keySet()) {
            // Null keys are skipped, and null values are passed on as empty strings.
            if (propKey != null) {
                Object propValue = props.get(propKey);

                String key = propKey.toString();
                String value = propValue != null ? propValue.toString() : "";

                moduleProperties.put(key, value);
            }
        }

        JUnitResultConverter converter = new JUnitResultConverter(moduleBuiltDir, kavaRunDir, moduleProperties);

        try {
            converter.doWork();
        } catch (Exception e) {
            // Any converter failure fails the build.
            throw new BuildException(e);
        }

    }

}
