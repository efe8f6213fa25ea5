package oracle.jbo.dt.kava.ui.bced;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.filechooser.FileFilter;

//----------------------------------------------------------------------------
/**
 *  A file filter that filters any file with a specific extension.
 *  For example, "txt" is for Text Files (*.txt)
 */

class BceExtensionFileFilter extends FileFilter
{
   protected ArrayList filters = new ArrayList();
   protected String    description;

   //-------------------------------------------------------------------------
   /**
    *  Filter files by extension
    *
    *  @param  ext    Comma-delimited extensions.  For
    *                 example, HTM,HTML,SHTML
    *  @param  desc   Description of the files represented by the extension
    */

   protected void setExtension(String ext, String desc)
   {
      // Each call replaces the previous extensions.
      filters.clear();

      // Empty tokens between commas are skipped. Tokens are not trimmed, so spaces around commas
      // become part of an extension.
      StringTokenizer tk = new StringTokenizer(ext, ",", false);
      String val = null;

      while (tk.hasMoreTokens())
      {
         val = tk.nextToken();
         // Extensions are stored in lower case so accept can compare case-insensitively.
         filters.add(val.toLowerCase());
      }

      description = desc;
   }

   //-------------------------------------------------------------------------
   /**
    *  Accepts directories and files ending with one of the extensions.
    *
    *  @return True if the file is a directory or has the extension value
    */

   public boolean accept(File f)
   {
      // Directories are always accepted so the chooser can still navigate.
      if (f.isDirectory())
      {
         return true;
      }

      String s = f.getPath();

      // With no extensions set, every file is rejected.
      for (int i = 0; i < filters.size(); i++)
      {
         // The whole path is matched with no dot required, so "htm" also accepts "page.xhtm".
         if (s.toLowerCase().endsWith((String)filters.get(i)))
         {
            return true;
         }
      }

      return false;
   }

   //-------------------------------------------------------------------------
   /**
    *  Gets the description set with the extensions.
    *
    *  @return Description
    */

   public String getDescription()
   {
      return description;
   }

}
