/*
 * Writes a business-component definition as XML into a document held in an MDS repository rather
 * than a plain file. Construction opens an MDS session, fetches or creates the mutable document
 * named for the object, empties it and aims an ElementDefWriter at its root element. postXMLSave
 * later flushes that session and abortXMLSave cancels it, so both rely on the session opened at
 * construction.
 */
package oracle.jbo.dt.kava.wp;

import java.net.URL;

import oracle.jbo.dt.objects.JboBaseObject;
import oracle.jbo.dt.objects.JboException;
import oracle.jbo.dt.system.SysIde;
import oracle.jbo.mom.DefinitionManager;
import oracle.jbo.mom.xml.ElementDefWriter;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataExistsException;
import oracle.mds.core.MetadataNotFoundException;
import oracle.mds.core.ReferenceException;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BcwMdsOutputStream extends oracle.jbo.dt.objects.JboDocXMLOutputStream
{
  protected MDSSession mMdsSess;

   private void initMembers() {
     mMdsSess = null;
   }

   public BcwMdsOutputStream(DefinitionManager defManager, JboBaseObject obj, URL mdsUrl) {
     super(defManager, obj, mdsUrl);
     // Resets the session before initDocDefWriter opens one, so these two calls must keep this
     // order.
     initMembers();
     initDocDefWriter();
   }

   protected void initDocDefWriter() {
     MDSInstance mdsInstance = ((BcwIdeMDS)SysIde.getInstance()).getMDSInstance();
     if (mdsInstance != null){
     try {
       String objId = ((BcwIdeMDS)SysIde.getInstance()).getMDSObjectName(mObject);
       mMdsSess = mdsInstance.createSession(null, null, null, null);
       if (mMdsSess != null){
         mDocument = getMutableDocument(mMdsSess,objId);
         if (mDocument != null){
           // Clears the existing content so that the written definition replaces, rather than
           // merges with, what the repository held.
           clearDocumentContents(mDocument);
           Element rootNode = mDocument.getDocumentElement();
           mDefWriter = new ElementDefWriter(rootNode);
         }
       }
     }catch(Throwable t) {
        JboException.throwException("",mObject,t);
     }
    }
  }

 protected static Document getMutableDocument(MDSSession mMDSSession, String docName) throws Exception {
   Document doc = null;
   try {
     // attempt to get the mutable doc
     doc = mMDSSession.getMutableMO(mMDSSession.getMOReference(docName)).getDocument();
   }
   catch (ReferenceException e) { e.printStackTrace(); throw e; }
   catch (MetadataNotFoundException e) { e.printStackTrace();}

   // A MetadataNotFoundException leaves doc null, so a fresh XMLDocument is registered under
   // docName. If the name already exists, the mutable copy is fetched again instead.
   if (doc == null) {
     // create the document
     try {
       doc = new XMLDocument();
       mMDSSession.createMetadataObject(docName, doc);
     }
     catch (MetadataExistsException e) {
       //Seems its been created now or some time back, use the session's doc
       doc = mMDSSession.getMutableMO(mMDSSession.getMOReference(docName)).getDocument();
     }
   }
   return doc;
 }
 protected void postXMLSave() {
   try {
    mMdsSess.flushChanges();
   } catch (Throwable t){
     JboException.throwException("",mObject,t);
   }
 }
 protected void abortXMLSave() {
   try {
    mMdsSess.cancelChanges();
   } catch (Throwable t){
     JboException.throwException("",mObject,t);
   }

 }

 public void writeHeader() {
   // make sure no header inserted
 }
}
