/*
 * Collects the full canonical paths of files under a directory tree, optionally keeping only those
 * whose bare names JIRegExp.isMatch accepts for a pattern. Each directory's files are added before
 * its subdirectories are searched, so a directory's own files come before those of its children.
 * The list grows across calls, and getList returns the live vector.
 */
package oracle.jbo.test.util;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import oracle.jbo.test.interp.JIRegExp;

public class FileNameList
{
    Vector fNameList;

    private void initFields() {
        fNameList = new Vector();
    }

    public static void main(String args[])
    {
        // Lists the current directory unless the first argument gives a path; a second argument
        // restricts file names. Any failure prints its stack trace and exits with status 1.
        try
        {
            FileNameList fList = new FileNameList();
            String dirName = ".";
            String restrictTo = null;
            if (args.length >= 1)
                dirName = args[0];
            if (args.length >= 2)
                restrictTo = args[1];
            fList.buildFileListForDir(dirName, restrictTo);
            fList.printList();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.exit(1);
        }
    }

    public FileNameList()
    {
        initFields();
    }

    public FileNameList(String dirName, String restrictTo) throws IOException
    {
        initFields();
        buildFileListForDir(dirName, restrictTo);
    }
    
    public Vector getList()
    {
        return fNameList;
    }
    

    /**
     * @returns the canonical path of baseDirFile joined with fileName
     */
    public static String getFullPath(File baseDirFile, String fileName) throws IOException
    {
        String baseDir = baseDirFile.getCanonicalPath();

        // Avoids a doubled separator when the base is a root such as "/", which already ends in
        // one: "/" with "tmp" gives "/tmp".
        if (baseDir.endsWith(File.separator))
            return baseDir + fileName;
        else
            return baseDir + File.separator + fileName;
    }

    void buildFileListForDir(File dirFile, String restrictTo) throws IOException
    {
        String fileList[] = dirFile.list();
        // list() returns null when dirFile is not a directory or cannot be read, which quietly
        // ends this branch.
        if (fileList == null)
            return;
        for (int i=0; i < fileList.length; i++)
        {
            String fullName =  getFullPath(dirFile, fileList[i]);
            File file = new File(fullName);
            if (file.isFile() && (restrictTo == null || JIRegExp.isMatch(fileList[i], restrictTo)))
                fNameList.addElement(fullName);
        }
        for (int i=0; i < fileList.length; i++)
        {
            String fullName =  getFullPath(dirFile, fileList[i]);
            File file = new File(fullName);
            // Directories are always searched, whatever restrictTo says; the pattern filters only
            // files.
            if (file.isDirectory())
                buildFileListForDir(file, restrictTo);
        }
    }

    public void buildFileListForDir(String dirName, String restrictTo) throws IOException
    {
        File dirFile = new File(dirName);
        buildFileListForDir(dirFile, restrictTo);
    }

    public void printList()
    {
        for (int i=0; i < fNameList.size(); i++)
        {
            String fullName =  (String) fNameList.elementAt(i);
            System.out.println(fullName);
        }
    }
}
