package oracle.jbo.dt.kava.wp;

import java.net.URL;
import java.util.HashMap;

import oracle.jbo.dt.objects.JboBaseObject;
import oracle.jbo.dt.objects.JboConfigFile;
import oracle.jbo.dt.objects.JboException;
import oracle.jbo.dt.objects.JboPackage;
import oracle.jbo.mom.xml.DefElement;
import oracle.jbo.mom.xml.ElementDefElement;
import oracle.jbo.mom.xml.XMLOutputStream;
import oracle.jbo.server.MetaObjectManager;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * DesignTime mix-in for the 
 * BC4J Design time used to 
 * access a MDS-enabled JDev
 */
public class BcwIdeMDS extends BcwIde
{
  /**
   * Returns the mds instance to use
   */
  protected MDSInstance getMDSInstance()
  {
    return mMdsInstance;
  }
 
  /**
   * Path is source path + full name with dots as slashes + '.' + XML suffix. For example, "/src/",
   * "a.b.Dept" and "xml" give "/src/a/b/Dept.xml".
   */
  protected String getMDSObjectName(JboBaseObject obj)
  {
    StringBuffer buf = new StringBuffer(getMDSSourcePath(obj));
    buf.append(obj.getFullName().replace('.', '/'));
    buf.append('.');
    buf.append(obj.getXMLSuffix());
    return buf.toString();
  }

  public boolean isMDSEnabled()
  {
    return true;
  }
  
  /**
   * After calling getXMLFileURL() this method can be called to
   * get the current state of the object as read from the persistent xml.
   * Note: object cannot yet be considered fully loaded wrt to definition 
   * state until finishedReadingXML() is called.
   */
  public DefElement getMDSElement(JboBaseObject obj)
  {
    DefElement def = null;
    // Returns null until setMDSInstance has run. Lookup failures are printed and also yield null.
    if (mMdsInstance != null)
    {
      try
      {
        String mdsName = getMDSObjectName(obj);
        // A new session is created for every read.
        MetadataObject mdsObj = mMdsInstance.createSession(null, null, null, null).getMetadataObject(mdsName);
        if (mdsObj != null)
        {
          Document doc = mdsObj.getDocument();
          if (doc != null)
          {
            Element elem = doc.getDocumentElement();
            if (elem != null)
            {
              def = new ElementDefElement(elem);
            }
          }
        }
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }
    return def;
  }


  /** 
   * Create an XMLOutputStream.  The XMLOutputStream
   * must write the XML but it may not write to a 
   * to a file within OJ - it may write to a MDS
   * MetadataObject instead.  In such a case it can
   * handle all calls on the XMLOutputStream as no-ops.
   * @param obj the JboBaseObject that is being saved
   */
  protected XMLOutputStream createXMLOutputStream(JboBaseObject obj)
  {
    XMLOutputStream strm = new BcwMdsOutputStream(MetaObjectManager.getSingleton(), obj, obj.getXMLFileURL());
    return strm;
  }

  /**
   * Called after the full write of the xml stream has completed successfully.
   */
  protected void commitXMLSave(XMLOutputStream os, JboBaseObject obj)
  {
    ((BcwMdsOutputStream)os).postXMLSave();
  }

  /**
   * Called when an error occurs during the xml save process.
   */
  protected void abortXMLSave(XMLOutputStream os, JboBaseObject obj)
  {
    ((BcwMdsOutputStream)os).abortXMLSave();
  }

  /**
   * Get an MDS Document object which corresponds to the config file URL
   */
  public Document getMDSConfigDocument(JboConfigFile obj, JboPackage objPackage, boolean txn_mode)
  {
    Document doc = null;
    if (mMdsInstance != null)
    {
      try
      {
        // Path is source path + common package name with dots as slashes + "/bc4j.xcfg". For
        // example, "/src/" and "a.b" give "/src/a/b/bc4j.xcfg".
        StringBuffer buf = new StringBuffer(getMDSSourcePath(objPackage));
        buf.append(objPackage.getCommonPackageName().replace('.', '/'));
        buf.append('/');
        buf.append("bc4j");
        buf.append('.');
        buf.append("xcfg");

        String mdsName = buf.toString();

        // In transaction mode, the session and a mutable document are kept in the object's user
        // data until saveMDSConfigDocument flushes them.
        if (txn_mode)
        {
          doc = beginMdsConfigTransaction(obj, mdsName);
        }
        else
        {
          MetadataObject mdsObj = mMdsInstance.createSession(null, null, null, null).getMetadataObject(mdsName);
          if (mdsObj != null)
          {
            doc = mdsObj.getDocument();
          }
        }
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }
    return doc;
  }

  static protected String CFGMDS_SESSION = "MDSSession";

  static protected String CFGMDS_DOCUMENT = "MDSDocument";

  protected Document beginMdsConfigTransaction(JboConfigFile obj, String mdsName)
  {
    Document doc = null;
    try
    {
      MDSSession session = null;
      // The map is cloned and then stored back with setUserData, so these methods never change the
      // object's existing map in place.
      HashMap userData = obj.getUserData();
      HashMap cfgUserData = null;
      if (userData == null)
      {
        cfgUserData = new HashMap();
      }
      else
      {
        cfgUserData = (HashMap)userData.clone();
      }
      session = (MDSSession)cfgUserData.get(CFGMDS_SESSION);

      // A session with a cached document means a transaction is already open. That document is
      // returned and nothing new is fetched.
      if (session != null)
      {
        // currently in transaction mode...
        // get the document if there is one.
        doc = (Document)cfgUserData.get(CFGMDS_DOCUMENT);
        if (doc != null)
        {
          // do nothing here since the session should be valid
          return doc;
        }
      }
      // A session without a cached document is reused to fetch one. Only a missing session starts
      // a new one.
      if (session == null)
      {
        // not in transaction mode so start one
        session = mMdsInstance.createSession(null, null, null, null);
      }

      if (session != null)
      {
        doc = BcwMdsOutputStream.getMutableDocument(session, mdsName);
        cfgUserData.put(CFGMDS_SESSION, session);
        cfgUserData.put(CFGMDS_DOCUMENT, doc);
        obj.setUserData(cfgUserData);
      }
    }
    catch (Throwable iOEx)
    {
      // Ignore and keep moving..
      iOEx.printStackTrace();
    }
    // On failure, the stack trace is printed and doc is returned as it stood, possibly null. User
    // data stays untouched unless setUserData was already reached.
    return doc;
  }

  public Document saveMDSConfigDocument(JboConfigFile obj)
  {
    Document doc = null;
    HashMap userData = obj.getUserData();
    if (userData != null)
    {
      HashMap cfgUserData = (HashMap)userData.clone();
      doc = (Document)cfgUserData.get(CFGMDS_DOCUMENT);

      // grab session here and flush.
      MDSSession session = (MDSSession)cfgUserData.get(CFGMDS_SESSION);

      // Only an open transaction is flushed. Without one, this just returns the cached document,
      // or null.
      if (session != null)
      {
          // flush changes and also clear mutable document that is held in the session
        try
        {
          session.flushChanges();
        }
        catch (Throwable sbex)
        {
          // If this throws, the removals below are skipped and the session and document stay in
          // user data.
          JboException.throwException("", null, sbex);
        }

        cfgUserData.remove(CFGMDS_SESSION);
        cfgUserData.remove(CFGMDS_DOCUMENT);
        obj.setUserData(cfgUserData);
      }
    }
    return doc;
  }


  /**
   * Get the "mds source path" for a BCDT Object.
   */
  protected String getMDSSourcePath(JboBaseObject jobject)
  {
    // Falls back to "/" when the IDE project is not a BcwProject. Otherwise returns "/" + its MDS
    // source path + "/".
    String retval = "/";
    Object app = jobject.getApplication().getIdeProject();

    if (app instanceof BcwProject)
    {
      StringBuffer buf = new StringBuffer("/");
      buf.append(((BcwProject)app).getMDSSourcePath());
      buf.append('/');
      retval = buf.toString();
    }
    return retval;
  }


  public void deleteFile(URL url)
  {
    try
    {
      // A URL under the MDS root becomes a root-relative path with a leading slash. For example,
      // root "file:/r" and URL "file:/r/a/B.xml" give "/a/B.xml". Any other URL is passed to MDS
      // as its full string.
      String root = mMdsRoot.toString();
      String affString = url.toString();
      int loc = affString.indexOf(root);
      if (loc == 0)
      {
        affString = affString.substring(root.length() + 1, affString.length());
        if (affString.charAt(0) != '/')
        {
          affString = "/" + affString;
        }
      }
      MDSSession session = mMdsInstance.createSession(null, null, null, null);
      if (session != null)
      {
        MOReference mref = session.getMOReference(affString);
        if (mref != null)
        {
          session.deleteMetadataObject(mref);
        }
        // Changes are flushed even when no object was found for the path.
        session.flushChanges();
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  protected void renameXMLFile(JboBaseObject obj, String namespace)
  {
    // Don't do anything here.  The MDS Persistence will take care for us.
  }


  /**
   * PostRenameNode is called because in the case
   * of MDS persistence once you rename an MDS file
   * the file itself will have to be saved again
   * to preserve the change made to its namespace.
   * MDS rename requires a save.
   */
  public void postRenameNode(JboBaseObject obj)
  {
    try
    {
      obj.saveObject(false,false);
    }
    catch(Exception clsex)
    {
      // Save failures are rethrown through JboException with obj attached.
      JboException.throwException("", obj, clsex);
    }    
  }
  
  /**
   * Must be called before the MDS methods. Until then, getMDSElement and getMDSConfigDocument
   * return null, and deleteFile only prints its failure.
   */
  public void setMDSInstance(MDSInstance inst, URL root)
  {
    mMdsInstance = inst;
    mMdsRoot = root;
  }

  protected MDSInstance mMdsInstance;

  protected URL mMdsRoot;
  
  /**
   * No IDE root dir is available in this mode.
   */
  public String getIdeRootDir() 
  {
    return null;
  }

}
